// Stand-in for KExtensions' intents.kt (zyyoona7/KExtensions): Context.browse(url, newTask) opens the URL with an
// ACTION_VIEW intent.
package com.zyyoona7.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        true
    } catch (ex: ActivityNotFoundException) {
        ex.printStackTrace()
        false
    }
}
