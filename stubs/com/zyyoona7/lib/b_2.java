// Stand-in for com.zyyoona7.lib.b_2, the shrunk facade of KExtensions' dates.kt (zyyoona7/KExtensions):
// q = Long.format2DateString() ("yyyy-MM-dd HH:mm:ss").
package com.zyyoona7.lib;

public final class b_2 {
    private b_2() {
    }

    public static String q(long millis) {
        return TimeUtil.format(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
