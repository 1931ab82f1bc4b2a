/*
 * Configures the logging library once at startup. Logging is turned on only when ShareHelper
 * reports a debug or Google build, and every log line gets the app tag.
 */
package com.velvono.util;


import com.zyyoona7.lib.LogsKt;

public final class AppInit {
    public static final AppInit INSTANCE = new AppInit();

    public final void init() {
        boolean logEnabled;
        if (!ShareHelper.INSTANCE.isDebugVersion() && !ShareHelper.INSTANCE.isGoogleVersion()) {
            logEnabled = false;
        } else {
            logEnabled = true;
        }

        LogsKt.setLogable(logEnabled);
        LogsKt.setLogGlobalTag(LogTags.INSTANCE.getAppTag());
    }

    private AppInit() {
    }
}
