/*
 * Two-tab pager for one topic. Page 0 is the topic's comment list (PublishListFragment) and page 1
 * its hot comments (CommentHotFragment). newInstance stores the tab titles and the topic key in
 * the arguments, and pageFactory reads the key back to build each page.
 */
package com.velvono.ui.fragment.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.PublishItemInfo
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.comment.CommentHotFragment
import com.velvono.ui.view.CoordinatorTabLayout
import com.velvono.ui.view.ToolbarDelegate
import me.yokeyword.fragmentation.SupportFragment

open class PublishViewPagerFragment : ViewPagerFragment() {

    companion object PublishViewPagerCompanion {
        private val publishKeyArg = "arg_publish_key"

        fun newInstance(publishKey: String): PublishViewPagerFragment {
            val fragment = PublishViewPagerFragment()
            val bundle = Bundle()
            // The title order matches pageFactory: the topic title for page 0 and the hot-comment
            // label for page 1.
            bundle.putStringArrayList(titlesKey, ArrayList<String>().apply {
                PublishItemInfo.newInstance(publishKey)?.let {
                    add(it.topicTitle)
                    add(Res.str(R.string.comment_hot))
                }
            })
            bundle.putString(getPublishKeyArg(), publishKey)
            fragment.arguments = bundle
            return fragment


        }

        fun getPublishKeyArg(): String {
            return publishKeyArg
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return wrapView(super.onCreateView(inflater, container, savedInstanceState))
    }

    /**
     * Binds the tab layout's toolbar as a back-enabled toolbar for this fragment.
     */
    override var toolbarInitializer: (tablayout: CoordinatorTabLayout) -> Unit = {
        ToolbarDelegate().bind(it.mToolbar).initBackAbleToolbar(this)
    }

    /**
     * Only index 1 gives the hot page; every other index, including 0, gives the comment list. A
     * missing key becomes "" in both.
     */
    override var pageFactory: (Int) -> SupportFragment = {
        when (it) {
            1 -> {
                val key = arguments?.getString(getPublishKeyArg()) ?: ""
                val info = PublishItemInfo.newInstance(key)
                CommentHotFragment.Companion.newInstance(info.topicKey, info.topicTitle, "")
            }
            else -> {
                val key = arguments?.getString(getPublishKeyArg()) ?: ""
                // No game info is passed, so the list page starts with no preset game and may
                // route through the game picker.
                PublishListFragment.createFragment(key)
            }
        }
    }


}
