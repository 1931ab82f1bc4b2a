/*
 * Selects all text of the bound EditText whenever the observed view gains focus; losing focus does
 * nothing.
 */
package com.velvono.ui.fragment

import android.view.View
import android.widget.EditText

/**
 * 得到输入焦点时全选
 */
class SelectAllOnFocusListener internal constructor(private val text: EditText) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus){
            text.selectAll()
        }
    }
}
