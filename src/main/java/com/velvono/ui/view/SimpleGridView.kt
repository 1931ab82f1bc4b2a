/*
 * Lays out a reused pool of ImageViews inside an AbsoluteLayout as an image grid. bingParent must
 * be called first, otherwise addImgs does nothing. addImgs grows the pool to the URL count and
 * sizes each cell from the display width, column count and gap. It then places each cell by its
 * index and hides any leftover views. getImg returns one cell by index.
 */
package com.velvono.ui.view

import android.view.View
import android.widget.AbsoluteLayout
import android.widget.ImageView
import com.velvono.common.R
import com.velvono.data.Res
import kotlin.math.floor

class SimpleGridView {
    var mParentViewGroup: AbsoluteLayout? = null
    var mRate = 1f //图片高度与宽度比，默认1
    var mGap = Res.dimen2px(R.dimen.dp_2) //边距
    var mPaddingLeft = 0
    var mPaddingRight = 0
    var mParentPadding = Res.listPadding()
    /**
     * Any positive value forces the column count; -1 lets getRowCount choose.
     */
    var mFixedRow = -1

    //初始化parentViewgroup
    fun bingParent(parent: AbsoluteLayout?) {
        mParentViewGroup = parent
    }

    fun mDisplayWith() = Res.displayWidth() - mParentPadding * 2

    //image网格布局 1，2，4,1９宫格
    fun addImgs(urls: ArrayList<String>) {

        mParentViewGroup?.let { parent ->
            val count = parent.childCount
            // Only missing views are added; existing children are reused.
            for (i in count until urls.size) {
                parent.addView(ImageView(parent.context))
            }

            val rowCount = getRowCount(urls.size)
            // One gap is added before dividing and subtracted after, which leaves rowCount-1 gaps
            // between cells. For example, width 300, gap 6 and 3 columns give 306/3-6 = 96, and
            // 3*96+2*6 = 300.
            val imgWidth: Float = (mDisplayWith()
                    + mGap
                    - mPaddingLeft
                    - mPaddingRight) / rowCount.toFloat() - mGap
            urls.forEachIndexed { i, value ->
                val img = parent.getChildAt(i) as ImageView
                val layoutParams = img.layoutParams as AbsoluteLayout.LayoutParams

                layoutParams.width = imgWidth.toInt()
                layoutParams.height = (layoutParams.width * mRate).toInt()

                img.background = Res.drawable(R.drawable.stroke_corner_dark)

                // rowGrid is the column index and colGrid the row index, so index 4 with 3 columns
                // lands at column 1, row 1.
                val rowGrid = i % rowCount
                val colGrid = floor((1L * i / rowCount).toDouble()).toInt()

                layoutParams.x = rowGrid * layoutParams.width + mPaddingLeft + rowGrid * mGap
                layoutParams.y = colGrid * layoutParams.height + colGrid * mGap

                img.scaleType = ImageView.ScaleType.CENTER_CROP
                img.visibility = View.VISIBLE
            }

            //多余imageView隐藏
            for (i in urls.size until count) {
                parent.getChildAt(i).visibility = View.GONE
            }
        }
    }

    fun getRowCount(imgCount: Int): Int {
        // One to three images share one row, four form a 2x2 grid, and more wrap in rows of three.
        val rowCount = when (imgCount) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 2
            else -> 3
        }
        return if (mFixedRow > 0) mFixedRow else rowCount
    }

    fun getImg(i: Int): ImageView {

        return mParentViewGroup?.getChildAt(i) as ImageView
    }

}
