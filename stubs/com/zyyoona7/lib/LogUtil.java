// Stand-in for com.zyyoona7.lib.LogUtil (KExtensions' logs under the plain names Reader.kt calls):
// log = logd(msg, tag), error = loge(msg, tag), through the same switch and tag as com.zyyoona7.lib.g.
package com.zyyoona7.lib;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String msg, String tag) {
        g.E(msg, tag);
    }

    public static void error(String msg, String tag) {
        g.G(msg, tag);
    }
}
