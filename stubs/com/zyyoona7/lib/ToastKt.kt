// Stand-in for KExtensions' toast.kt top-level functions as Kotlin callers import them (zyyoona7/KExtensions):
// Context.toast(msg), and its shrunk name a(msg) on a Context or a (support) Fragment.
@file:JvmName("ToastKt")

package com.zyyoona7.lib

import android.content.Context
import android.support.v4.app.Fragment

fun Context.toast(msg: String) = i.a(this, msg)

fun Context.a(msg: String) = i.a(this, msg)

fun Fragment.a(msg: String) {
    activity?.let { i.a(it, msg) }
}
