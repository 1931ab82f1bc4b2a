/*
 * Runs a hint callback when a value's text differs from the text last persisted under mKey in the
 * deletable book.
 */
package com.velvono.util;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.GlobeSetting;
import com.zyyoona7.lib.LogsKt;

public final class ChangeNotifier {
    private String mKey;
    private String lastValue;

    /**
     * The stored text is re-read on every call, and new text stays in memory until flush, so the
     * hint repeats until then. For example, with "3" stored, value 4 shows the hint, and a second
     * call before flush reads "3" again and shows it again.
     */
    public final void showIfChanged(Object value, kotlin.jvm.functions.Function0<kotlin.Unit> displayHint) {
        Intrinsics.checkParameterIsNotNull(displayHint, "displayHint");
        if (value != null) {
            Object stored = GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE().read(this.mKey, "");
            Intrinsics.checkExpressionValueIsNotNull(stored, "GlobeSetting.BOOK_DELETE\u2026LE.read<String>(mKey, \"\")");
            this.lastValue = (String) stored;
            LogsKt.logd("showNotify " + this.lastValue + " " + value + " " + this.mKey, "");
            String current = value.toString();
            if (!Intrinsics.areEqual(current, this.lastValue)) {
                displayHint.invoke();
                this.lastValue = current;
            }
        }
    }

    /**
     * Empty text is never persisted.
     */
    public final void flush() {
        if (this.lastValue.length() > 0) {
            GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE().write(this.mKey, this.lastValue);
            LogsKt.logd("showNotify write " + this.lastValue + "  " + this.mKey, "");
        }
    }

    public ChangeNotifier(String mKey) {
        Intrinsics.checkParameterIsNotNull(mKey, "mKey");
        this.mKey = mKey;
        this.lastValue = "";
    }
}
