/*
 * Reads, flips and acts on one boolean stored under mKey in the settings Paper book, using
 * defaultValue while nothing is stored. dispatch runs onTrue or onFalse according to the stored
 * value, and both are no-ops until the setters replace them.
 */
package com.velvono.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.GlobeSetting;

public final class NightModeConfig {
    private String mKey;
    private boolean defaultValue;
    private kotlin.jvm.functions.Function0<kotlin.Unit> onTrue;
    private kotlin.jvm.functions.Function0<kotlin.Unit> onFalse;

    public final boolean isChecked() {
        // The value is read from the book on every call and not cached, so a write to the same key
        // by any other code is seen at once.
        Object stored = GlobeSetting.INSTANCE.getBOOK_SETTING().read(this.mKey, Boolean.valueOf(this.defaultValue));
        Intrinsics.checkExpressionValueIsNotNull(stored, "GlobeSetting.BOOK_SETTING.read(mKey, mDefault)");
        return ((Boolean) stored).booleanValue();
    }

    public final void toggle() {
        // For example, with nothing stored and defaultValue false, isChecked gives false, so true
        // is written and the next dispatch runs onTrue.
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

    public final void setOnTrue(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "<set-?>");
        this.onTrue = action;
    }

    public final void setOnFalse(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "<set-?>");
        this.onFalse = action;
    }

    public NightModeConfig(String mKey, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(mKey, "mKey");
        this.mKey = mKey;
        this.defaultValue = defaultValue;
        this.onTrue = DefaultTrueAction.INSTANCE;
        this.onFalse = DefaultFalseAction.INSTANCE;
    }

    // Default-argument bridge: the default value falls back to false when bit 2 of the mask is set.
    public NightModeConfig(String mKey, boolean defaultValue, int mask, DefaultConstructorMarker marker) {
        this(mKey, (mask & 2) != 0 ? false : defaultValue);
    }
}
