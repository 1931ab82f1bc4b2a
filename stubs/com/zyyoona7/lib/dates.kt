// Stand-in for KExtensions' dates.kt (zyyoona7/KExtensions): currentTimeMills and
// Long.format2DateString(pattern = "yyyy-MM-dd HH:mm:ss").
package com.zyyoona7.lib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val currentTimeMills: Long
    get() = System.currentTimeMillis()

fun Long.format2DateString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
}
