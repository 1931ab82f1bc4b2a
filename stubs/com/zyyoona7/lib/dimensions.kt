// Stand-in for KExtensions' dimensions.kt (zyyoona7/KExtensions): Context.dimen2px(dimenRes).
package com.zyyoona7.lib

import android.content.Context

fun Context.dimen2px(dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}
