// Stand-in for com.zyyoona7.lib.TimeUtil (KExtensions' dates.kt under the plain names Reader.kt calls):
// now = currentTimeMills, format = Long.format2DateString(pattern).
package com.zyyoona7.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
