// Stand-in for KExtensions' logs.kt top-level function as Kotlin callers import it (com.zyyoona7.lib.b = logd).
@file:JvmName("LogsKt")

package com.zyyoona7.lib

/** logd(msg) */
fun b(msg: String) = g.b(msg)
