// Stand-in for com.zyyoona7.lib.i, the shrunk facade of KExtensions' toast.kt (zyyoona7/KExtensions):
// a = Context.toast(msg), a short Toast.
package com.zyyoona7.lib;

import android.content.Context;
import android.widget.Toast;

public final class i {
    private i() {
    }

    public static void a(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
