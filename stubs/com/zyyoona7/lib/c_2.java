// Stand-in for com.zyyoona7.lib.c_2, the shrunk facade of KExtensions' dimensions.kt (zyyoona7/KExtensions):
// c = Context.dimen2px(dimenRes).
package com.zyyoona7.lib;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static int c(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
