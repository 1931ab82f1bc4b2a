// Stand-in for Anko's Intents.kt browse (org.jetbrains.anko, anko-commons 0.10.x): opens the URL with an ACTION_VIEW
// intent. Java callers: IntentsKt.browse(context, url, newTask).
@file:JvmName("IntentsKt")

package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }
}
