// Stand-in for KExtensions' toast.kt (zyyoona7/KExtensions): toast(msg), a short Toast, on a Context or on a (support)
// Fragment's activity.
package com.zyyoona7.lib

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.Toast

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(msg: String) {
    activity?.toast(msg)
}
