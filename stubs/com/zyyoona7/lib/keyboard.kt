// Stand-in for KExtensions' keyboard.kt (zyyoona7/KExtensions): Context.showSoftInput(editText) and
// Context.hideSoftInput(activity).
package com.zyyoona7.lib

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun Context.showSoftInput(editText: EditText) {
    editText.isFocusable = true
    editText.isFocusableInTouchMode = true
    editText.requestFocus()
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
}

fun Context.hideSoftInput(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
