package com.velvono.util;

import b.e.b.g;
import b.e.b.j;
import b.g_2;

import com.velvono.data.GlobeSetting;

@g_2
public final class NightModeConfig {
    private String mKey;
    private boolean defaultValue;
    private b.e.a.a_2<b.o> onTrue;
    private b.e.a.a_2<b.o> onFalse;

    public final boolean isChecked() {
        Object stored = GlobeSetting.INSTANCE.getBOOK_SETTING().read(this.mKey, Boolean.valueOf(this.defaultValue));
        j.d(stored, "GlobeSetting.BOOK_SETTING.read(mKey, mDefault)");
        return ((Boolean) stored).booleanValue();
    }

    public final void toggle() {
        GlobeSetting.INSTANCE.getBOOK_SETTING().write(this.mKey, !this.isChecked());
    }

    public final void dispatch() {
        boolean nightMode = this.isChecked();
        if (nightMode) {
            this.onTrue.invoke();
        } else if (!nightMode) {
            this.onFalse.invoke();
        }
    }

    public final void setOnTrue(b.e.a.a_2<b.o> action) {
        j.e(action, "<set-?>");
        this.onTrue = action;
    }

    public final void setOnFalse(b.e.a.a_2<b.o> action) {
        j.e(action, "<set-?>");
        this.onFalse = action;
    }

    public NightModeConfig(String mKey, boolean defaultValue) {
        j.e(mKey, "mKey");
        this.mKey = mKey;
        this.defaultValue = defaultValue;
        this.onTrue = (b.e.a.a_2) DefaultTrueAction.INSTANCE;
        this.onFalse = (b.e.a.a_2) DefaultFalseAction.INSTANCE;
    }

    // Default-argument bridge: the default value falls back to false when bit 2 of the mask is set.
    public NightModeConfig(String mKey, boolean defaultValue, int mask, g marker) {
        this(mKey, (mask & 2) != 0 ? false : defaultValue);
    }
}
