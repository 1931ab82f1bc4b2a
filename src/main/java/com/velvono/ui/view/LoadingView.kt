/*
 * Spinner view whose show and hide calls pass through the overridden setVisibility, so the
 * spinner, its parent and the parent's first child appear or disappear together.
 */
package com.velvono.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.github.ybq.android.spinkit.SpinKitView

class LoadingView : SpinKitView {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun showLoading() {
        visibility = View.VISIBLE
    }

    fun forbidTouch() {
        //屏蔽view的点击事件
        (parent as View).setOnClickListener {  }
    }

    fun hideLoading() {
        visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        (parent as View).visibility = visibility
        // Child 0 of the parent may be this spinner itself.
        var viewGroup = (parent as ViewGroup)
        viewGroup.getChildAt(0).visibility = visibility

    }

}
