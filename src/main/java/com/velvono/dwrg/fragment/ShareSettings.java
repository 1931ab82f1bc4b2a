/*
 * Singleton whose static initializer sets a fixed share-mode string once; getShareMode returns
 * that string to every caller.
 */
package com.velvono.dwrg.fragment;

public final class ShareSettings {
    public static final ShareSettings INSTANCE;
    private static final String label = "A";
    private static String shareMode;

    static {
        INSTANCE = new ShareSettings();
        shareMode = "make_share";
    }

    private ShareSettings() {
    }

    public final String getShareMode() {
        return shareMode;
    }
}
