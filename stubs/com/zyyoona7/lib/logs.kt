// Stand-in for KExtensions' logs.kt (zyyoona7/KExtensions): android.util.Log with a global switch (logable) and a
// global tag (logGlobalTag), used when no custom tag is given: logd / logi / logw / loge(msg, customTag = "").
package com.zyyoona7.lib

import android.util.Log

var logable = true

var logGlobalTag = "KExtensions"

fun logd(msg: String, customTag: String = "") {
    if (logable) Log.d(tagOf(customTag), msg)
}

fun logi(msg: String, customTag: String = "") {
    if (logable) Log.i(tagOf(customTag), msg)
}

fun logw(msg: String, customTag: String = "") {
    if (logable) Log.w(tagOf(customTag), msg)
}

fun loge(msg: String, customTag: String = "") {
    if (logable) Log.e(tagOf(customTag), msg)
}

private fun tagOf(customTag: String) = if (customTag.isEmpty()) logGlobalTag else customTag
