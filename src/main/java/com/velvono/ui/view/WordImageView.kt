/*
 * Draws the contentDescription text centred over a shape placeholder, after the ImageView's own
 * drawing so the text sits on top.
 */
package com.velvono.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import com.velvono.common.R

/**
 * 只有图标的按钮: 显示占位的形状时, 在形状上写出按钮的作用 (contentDescription); 载入图片后不写
 */
class WordImageView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.item_hint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable is GradientDrawable && contentDescription != null) {
            // ascent is negative, so this centres the text vertically. For example, a height of
            // 100, ascent of -30 and descent of 8 give a baseline at 61.
            canvas.drawText(contentDescription.toString(), width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint)
        }
    }
}
