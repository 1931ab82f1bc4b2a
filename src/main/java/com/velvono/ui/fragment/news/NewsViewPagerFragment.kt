/*
 * Builds a three-page pager: NewsFragment at index 0, CommentFragment at 1 and CommentHotFragment
 * otherwise, each created from the first page title. newInstance stores the page titles in the
 * arguments under titlesKey. The base class calls pageFactory and toolbarInitializer, and
 * onCreateView passes the base view through wrapView.
 */
package com.velvono.ui.fragment.news

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.comment.CommentFragment
import com.velvono.ui.fragment.comment.CommentHotFragment
import com.velvono.ui.view.CoordinatorTabLayout
import com.velvono.ui.view.ToolbarDelegate
import me.yokeyword.fragmentation.SupportFragment

/**
 * News view pager fragment: news, comments and hot comments.
 */
class NewsViewPagerFragment : ViewPagerFragment() {

    /**
     * Any index other than 0 or 1 yields the hot comment page. The title is read when a page is
     * built, so the pager view must already exist, since getTitle uses view!!.
     */
    override var pageFactory: (Int) -> SupportFragment = {
        val title = getTitle()
        when (it) {
            0 -> NewsFragment.newInstance(title)
            1 -> CommentFragment.Companion.newInstance(title, title, "")
            else -> CommentHotFragment.Companion.newInstance(title, title, "")
        }
    }

    override var toolbarInitializer: (CoordinatorTabLayout) -> Unit = {
        ToolbarDelegate().bind(it.mToolbar).initBackAbleToolbar(this)
    }

    /**
     * Throws if called before the view exists, and gives an empty string when the pager, its
     * adapter or the first title is missing.
     */
    fun getTitle(): String = view!!.findViewById<ViewPager>(R.id.view_pager)?.adapter?.getPageTitle(0)?.toString() ?: ""

    companion object {
        fun newInstance(search: String): NewsViewPagerFragment {
            val args = Bundle()
            // Listed in the same order as pageFactory's pages: the search term, then the comment
            // and hot comment labels.
            args.putStringArrayList(titlesKey, arrayListOf(search, Res.str(R.string.comment), Res.str(R.string.comment_hot)))
            val fragment = NewsViewPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val storyView = super.onCreateView(inflater, container, savedInstanceState)
        // The base view is passed through wrapView rather than returned directly.
        return wrapView(storyView)
    }
}
