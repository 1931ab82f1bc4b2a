package com.velvono.util;

import b.g_2;

import com.zyyoona7.lib.g;

@g_2
public final class AppInit {
    public static final AppInit INSTANCE = new AppInit();

    public final void init() {
        boolean logEnabled;
        if (!ShareHelper.INSTANCE.isDebugVersion() && !ShareHelper.INSTANCE.isGoogleVersion()) {
            logEnabled = false;
        } else {
            logEnabled = true;
        }

        g.ak(logEnabled);
        g.aZ(LogTags.INSTANCE.getAppTag());
    }

    private AppInit() {
    }
}
