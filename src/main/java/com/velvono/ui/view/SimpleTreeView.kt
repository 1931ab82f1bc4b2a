/*
 * Draws a tree of BaseGameChildInfo nodes as inflated item views placed absolutely in a parent
 * layout. showBrothers handles one level of siblings at a time. It first calls measureWidth, which
 * splits the span among the siblings in proportion to their child counts and flags each as begin,
 * middle or end. For each sibling it then builds a TreeItem and recurses one row lower inside that
 * sibling's span. TreeItem uses the flags to choose which connector lines show. Call showHeadLine
 * before showBrothers so rows start below the top stub; onLoadAvater is supplied by the caller to
 * fill each image.
 */
package com.velvono.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.BaseGameChildInfo
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.zyyoona7.lib.logd

class SimpleTreeView(mParent: ViewGroup?) {
    var mParent: ViewGroup? = null
    /**
     * This is the row height, the middle image size plus padding above and below. Rows are stacked
     * by it, and depth is Y divided by it.
     */
    var mItemHeight = Res.imgMiddle() + 2 * Res.padding6()
    /**
     * Recursion stops once startY/mItemHeight exceeds this, so with the head line's small offset,
     * rows of depth 0 through 4 are drawn.
     */
    val MAX_FLOOR = 4//层数
    var mDefaultStartY = 0
    /**
     * Width given to the top row, which is the display width minus list padding on both sides.
     */
    var mDefaultParentWidth = Res.displayWidth() - 2 * Res.listPadding()

    init {
        this.mParent = mParent
    }

    var onLoadAvater: (url: String, img: ImageView) -> Unit = { url, img ->
    }

    fun showHeadLine() {
        val headLine = View(mParent!!.context)
        mParent?.addView(headLine)
        headLine.setBackgroundColor(Res.color(R.color.colorInActive))

        // The stub is tree_stroke_bold wide and padding6 tall, centred horizontally at the top,
        // and rows then start padding6 down.
        headLine.layoutParams = AbsoluteLayout.LayoutParams(
            Res.dimen2px(R.dimen.tree_stroke_bold),
            Res.padding6(),
            (mDefaultParentWidth - Res.dimen2px(R.dimen.tree_stroke_bold)) / 2,
            0
        )
        this.mDefaultStartY = Res.padding6()
    }

    fun measureWidth(
        brothers: ArrayList<BaseGameChildInfo>,
        parentWidth: Int,
        mStartX: Int
    ) {
        val size = brothers.size
        var count = 0
        brothers.forEachIndexed { index, info ->
            var child = info.childsCount
            // A lone sibling is flagged as both begin and end, and never as middle.
            if (index == 0) info.isBegin = true
            if (index == size - 1) info.isEnd = true
            if (index > 0 && index < size - 1) info.isMiddle = true
            if (child == 0) child = 1
            info.hasChild = info.childsCount > 0

            count += child
        }

        var startWidth = mStartX
        brothers.forEach {
            var child = it.childsCount
            if (child == 0) child = 1
            // A leaf counts as one unit. For example, siblings with 2, 0 and 1 children over width
            // 400 give count 4, widths 200, 100 and 100, and start offsets of 0, 200 and 300 from
            // mStartX. Integer division can leave a few pixels unused on the right.
            it.mWidth = child * parentWidth / count
            it.mHeight = mItemHeight
            it.mStartX = startWidth
            startWidth += it.mWidth
        }

    }

    //此处相对于直接上级的柱子长度，所以先画兄弟，再向下层递归
    fun showBrothers(
        elements: ArrayList<BaseGameChildInfo>,
        parentWidth: Int = mDefaultParentWidth,
        mStartX: Int = 0, mStartY: Int = mDefaultStartY
    ) {
        //return while over floors
        //添加所有兄弟item，先画自己，递归到底部后，开始回归平级
        if (mStartY / mItemHeight > MAX_FLOOR || elements.size == 0) return
        // The check above returns for an empty level or past the floor limit. All siblings are
        // measured before any is drawn, so each knows its span for its subtree.
        measureWidth(elements, parentWidth, mStartX)

        // Drawing is depth first: each sibling is drawn, then its children get its width and
        // startX as their span and a Y one row lower.
        elements.forEach { element ->
            TreeItem(element)
                .updateView(mStartY)

            //本层的总宽度，居左
            showBrothers(
                element.childsInfo,
                element.mWidth, element.mStartX,
                mStartY + element.mHeight
            )

        }


    }

    /**
     * A new TreeItem is created for every node drawn, so each call inflates and adds a fresh view.
     */
    private inner class TreeItem(var mBaseGameInfo: BaseGameChildInfo) {
        var mView: View? = null
        var mUp: View? = null
        var mLeft: View? = null
        var mRight: View? = null
        var mBottom: View? = null
        var mImage: ImageView? = null
        var mName: TextView? = null
        var mCount: TextView? = null

        fun inVisible(vararg views: View?) {
            views.forEach {
                it?.visibility = View.INVISIBLE
            }
        }

        fun visible(vararg views: View?) {
            views.forEach {
                it?.visibility = View.VISIBLE
            }
        }

        /**
         * 根据兄弟关系显示连接线
         */
        fun updateLine() {
            mBaseGameInfo.apply {
                // All four connectors are hidden first. The first sibling then shows its right
                // arm, the last its left arm, a middle one both, and any flagged node its up line.
                // A node with children also shows its bottom line. A lone sibling has begin and
                // end both set, so only its up line appears.
                inVisible(mUp, mBottom, mLeft, mRight)
                if (isBegin && !isEnd) {
                    visible(mRight)
                }
                if (isEnd && !isBegin) {
                    visible(mLeft)
                }
                if (isMiddle) {
                    visible(mRight, mLeft)
                }
                if (isBegin || isEnd || isMiddle) {
                    visible(mUp)
                }
                if (hasChild) {
                    visible(mBottom)
                }
            }

        }

        //相对跟目录Y,
        fun updateView(startY: Int) {
            mParent?.context?.let { context ->
                if (mImage == null) {
                    mView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tree, null, false)
                    mUp = mView?.findViewById(R.id.up)
                    mLeft = mView?.findViewById(R.id.left)
                    mRight = mView?.findViewById(R.id.right)
                    mBottom = mView?.findViewById(R.id.bottom)

                    mImage = mView?.findViewById(R.id.img)
                    mName = mView?.findViewById(R.id.name)
                    mCount = mView?.findViewById(R.id.count)

                    mParent!!.addView(mView)

                    // Places the item at its measured span and at the row Y passed in, relative to
                    // the tree's top.
                    mView?.layoutParams = AbsoluteLayout.LayoutParams(
                        mBaseGameInfo.mWidth,
                        mBaseGameInfo.mHeight,
                        mBaseGameInfo.mStartX,
                        startY
                    )

                    logd(
                        "tree item"
                                + "${mBaseGameInfo.name} ${mBaseGameInfo.isBegin}" +
                                " ${mBaseGameInfo.isMiddle}" +
                                "  ${mBaseGameInfo.isEnd} ${mBaseGameInfo.mWidth}" +
                                " ${mBaseGameInfo.mHeight} ${mBaseGameInfo.mStartX} $startY"
                    )

                    mImage?.let { img ->
                        onLoadAvater(mBaseGameInfo.cover, img)
                    }
                    mName?.let {
                        it.text = mBaseGameInfo.name
                    }
                    mCount?.let {
                        it.text = mBaseGameInfo.count
                    }

                    //线（画自己位置线段）
                    updateLine()
                    //点击事件
                    mView?.setOnClickListener {
                        // A tap opens the detail pager for this node's info.
                        FragmentHolder.startChildFragment(
                            GameDetailViewPagerFragment.newInstance(mBaseGameInfo)
                        )
                    }

                }
            }
        }

    }
}
