/*
 * Builds a three-page settings screen on top of ViewPagerFragment. newInstance passes the tab
 * titles through arguments, and pageFactory creates the page fragment for each index, so the title
 * list and the factory must stay in the same order. The tab layout's toolbar gets a back action
 * bound to this fragment.
 */
package com.velvono.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.changyan.LoginAPI
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.comment.CommentReceiveFragment
import com.velvono.ui.fragment.comment.CommentSendFragment
import com.velvono.ui.view.CoordinatorTabLayout
import com.velvono.ui.view.ToolbarDelegate
import me.yokeyword.fragmentation.SupportFragment

class MainSettingFragment : ViewPagerFragment() {
    companion object {
        private val argHasReplyKey: String = "arg_has_reply"

        fun newInstance(hasReply: Boolean = false): MainSettingFragment {
            val bundle = Bundle()
            bundle.putBoolean(argHasReplyKey, hasReply)
            // With hasReply, the reply title is prefixed with the text returned by
            // LoginAPI.decodeContent. Without it the prefix is empty, so the title starts with a
            // single space.
            val numCommentReply: String = if (hasReply) {
                LoginAPI.decodeContent("[emoji:d83ddd25]")
            } else {
                ""
            }
            // Titles come in the order setting, received replies, sent comments, matching indices
            // 0, 1 and 2 of SettingTabFactory.
            bundle.putStringArrayList(ViewPagerFragment.titlesKey,
                    arrayListOf(Res.str(R.string.title_setting),
                            numCommentReply + " " + Res.str(R.string.title_comment_reply),
                            Res.str(R.string.title_comment_send)))
            val fragment = MainSettingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override var toolbarInitializer: (CoordinatorTabLayout) -> Unit = { tablayout ->
        ToolbarDelegate().bind(tablayout.mToolbar).initBackAbleToolbar(this@MainSettingFragment)
    }

    override var pageFactory: (Int) -> SupportFragment = SettingTabFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return wrapView(super.onCreateView(inflater, container, savedInstanceState))
    }

    private object SettingTabFactory : (Int) -> SupportFragment {
        override fun invoke(position: Int): SupportFragment {
            // Any index other than 0, 1 or 2 falls back to a CommentSendFragment.
            return when (position) {
                0 -> SettingFragment()
                1 -> CommentReceiveFragment()
                2 -> CommentSendFragment()
                else -> CommentSendFragment()
            }
        }
    }
}
