// Stand-in for com.andview.refreshview.d.a_2 = utils.LogUtils of huxq17 XRefreshView (shrunk): G = enableLog, the
// switch of XRefreshView's state logging.
package com.andview.refreshview.d;

import android.util.Log;

public class a_2 {
    private static boolean sEnabled = true;

    /** enableLog */
    public static void G(boolean enable) {
        sEnabled = enable;
    }

    public static void d(String msg) {
        if (sEnabled) Log.d("XRefreshView", msg);
    }
}
