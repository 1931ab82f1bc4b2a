// Stand-in for com.andview.refreshview.utils.LogUtils of huxq17 XRefreshView: enableLog, the switch of XRefreshView's
// state logging.
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {
    private static boolean sEnabled = true;

    public static void enableLog(boolean enable) {
        sEnabled = enable;
    }

    public static void d(String msg) {
        if (sEnabled) Log.d("XRefreshView", msg);
    }
}
