// Stand-in for com.zyyoona7.lib.g, the shrunk facade of KExtensions' logs.kt (zyyoona7/KExtensions): android.util.Log
// with a global switch (ak = logable) and a global tag (aZ = logGlobalTag). b = logd, c = logi, d = logw (with their
// $default forms: msg, tag, mask, marker); E / F / G = debug / warn / error with an explicit tag.
package com.zyyoona7.lib;

import android.util.Log;

public final class g {
    private static boolean sLogable = true;
    private static String sGlobalTag = "KExtensions";

    private g() {
    }

    /** logable */
    public static void ak(boolean logable) {
        sLogable = logable;
    }

    /** logGlobalTag */
    public static void aZ(String tag) {
        sGlobalTag = tag;
    }

    private static String tag(String customTag) {
        return customTag == null || customTag.isEmpty() ? sGlobalTag : customTag;
    }

    /** logd(msg) */
    public static void b(String msg) {
        if (sLogable) Log.d(sGlobalTag, msg);
    }

    /** logd$default(msg, customTag, mask, marker) */
    public static void b(String msg, String customTag, int mask, Object marker) {
        if ((mask & 2) != 0) customTag = "";
        if (sLogable) Log.d(tag(customTag), msg);
    }

    /** logi(msg) */
    public static void c(String msg) {
        if (sLogable) Log.i(sGlobalTag, msg);
    }

    /** logw(msg) */
    public static void d(String msg) {
        if (sLogable) Log.w(sGlobalTag, msg);
    }

    /** logw$default(msg, customTag, mask, marker) */
    public static void d(String msg, String customTag, int mask, Object marker) {
        if ((mask & 2) != 0) customTag = "";
        if (sLogable) Log.w(tag(customTag), msg);
    }

    /** logd(msg, customTag) */
    public static void E(String msg, String customTag) {
        if (sLogable) Log.d(tag(customTag), msg);
    }

    /** logw(msg, customTag) */
    public static void F(String msg, String customTag) {
        if (sLogable) Log.w(tag(customTag), msg);
    }

    /** loge(msg, customTag) */
    public static void G(String msg, String customTag) {
        if (sLogable) Log.e(tag(customTag), msg);
    }
}
