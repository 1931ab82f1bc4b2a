// Stand-in for Anko's Context.runOnUiThread (org.jetbrains.anko, anko-commons 0.10.x): runs the block now on the
// main thread, or posts it to the main looper.
@file:JvmName("ContextUtilsKt")

package org.jetbrains.anko

import android.content.Context

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (isMainThread()) f() else postToMain { f() }
}
