/*
 * Holds the texts, icons and click callbacks for a two-tab toolbar and pushes them into a bound
 * ToolbarHint. A caller binds a bar first; then an init method sets the fields and calls
 * initToolBar, which hands them to the bar with one click listener. That listener reads
 * onClickLeft or onClickRight when clicked, so reassigning a callback later needs no new init, but
 * drawables and texts reach the bar only through initToolBar.
 */
package com.velvono.ui.view

import android.view.View
import android.widget.TextView
import com.ashokvarma.bottomnavigation.BottomNavigationTab
import com.velvono.common.R
import com.velvono.data.RequestCode
import com.velvono.ui.fragment.comment.SearchFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.util.CommentHelper
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

class ToolbarDelegate {
    /**
     * Until bind is called, initToolBar and title do nothing, and left, right and titleView yield
     * null.
     */
    var mBar: ToolbarHint? = null
    var mToolBarRightDrawable: Int = 0
    var mToolBarLeftDrawable: Int = R.drawable.ic_arrow
    var mToolbarLeftText = ""
    var mToolbarRightText = ""
    var onClickLeft: () -> Unit = {}
    var onClickRight: () -> Unit = {}

    /**
     * Returns this so binding can be chained with title or an init call.
     */
    fun bind(bar: ToolbarHint): ToolbarDelegate {
        this.mBar = bar
        return this
    }

    val left: BottomNavigationTab?
        get() = mBar?.mLeft

    val right: BottomNavigationTab?
        get() = mBar?.mRight

    val titleView
        get() = mBar?.findViewById<TextView>(R.id.toolbar_title)

    fun initBackAbleToolbar(fragment: SupportFragment, drawableRight: Int = 0, rightText: String = "") {
        mToolBarLeftDrawable = R.drawable.ic_arrow
        mToolbarLeftText = ""
        // The back action runs only when the fragment's activity is a SupportActivity; otherwise
        // the left tab does nothing.
        onClickLeft = {
            if (fragment.activity is SupportActivity) {
                (fragment.activity as SupportActivity).onBackPressedSupport()
            }
        }
        mToolBarRightDrawable = drawableRight
        mToolbarRightText = rightText
        initToolBar()
    }

    fun initBackAbleToolbar(activity: SupportActivity, drawableRight: Int = 0, rightText: String = "", finishActivity: Boolean = false) {
        mToolBarLeftDrawable = R.drawable.ic_arrow
        mToolbarLeftText = ""
        // With finishActivity true the activity is finished outright; with false it takes the same
        // onBackPressedSupport path as the fragment overload.
        onClickLeft = {
            when {
                finishActivity -> activity.finish()
                !finishActivity -> activity.onBackPressedSupport()
            }
        }
        mToolBarRightDrawable = drawableRight
        mToolbarRightText = rightText
        initToolBar()
    }

    fun initMainToolbar() {
        initToolBar()
        // The comment and topic helpers are bound only when a current fragment exists; otherwise
        // the tabs keep what initToolBar gave them. The right tab opens a SearchFragment keyed by
        // TOPIC_SEARCH_KEY.
        val fragment = FragmentHolder.getCurrentFragment()
        if (fragment != null) {
            CommentHelper.bindCommentTab(fragment.context!!, RequestCode.NOTIFY_COMMENT_ID, mBar!!.mLeft!!)
            CommentHelper.bindTopicTab(fragment.context!!, RequestCode.TOPIC_SEARCH_KEY, mBar!!.mRight!!) {
                fragment.start(SearchFragment.newInstance(RequestCode.TOPIC_SEARCH_KEY))
            }
        }
    }

    fun initToolBar() {
        mBar?.init(mToolbarLeftText, mToolbarRightText, mToolBarLeftDrawable, mToolBarRightDrawable,
                View.OnClickListener { view ->
                    when (view.id) {
                        R.id.tab_left -> onClickLeft()
                        R.id.tab_right -> onClickRight()
                    }
                })
    }

    fun title(title: String): ToolbarDelegate {
        mBar?.findViewById<TextView>(R.id.toolbar_title)?.text = title
        return this
    }
}
