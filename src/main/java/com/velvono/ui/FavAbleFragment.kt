/*
 * Shows one ParserInfo in a child WebViewFragment beneath a toolbar titled with its topicName. The
 * info and an optional topic key travel in the arguments Bundle filled by newInstance, so a
 * recreated fragment reads the same values. The toolbar's right button calls
 * FavoriteMgr.onClickFav and then redraws its icon from getFavoritedDrawableID.
 */
package com.velvono.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.info.FavoriteMgr
import com.velvono.data.info.ParserInfo
import com.velvono.ui.base.BaseFragment
import com.velvono.ui.fragment.news.WebViewFragment
import com.velvono.ui.view.ToolbarDelegate

/**
 * 打开一篇文章/视频/图集 ([ParserInfo]), 工具栏右侧可收藏; 内容页为 [WebViewFragment]
 */
class FavAbleFragment : BaseFragment() {
    companion object {
        const val argInfoKey = "arg_parser_info"
        private const val argTopicKey = "arg_fav_topic_key"

        @JvmStatic
        @JvmOverloads
        fun newInstance(info: ParserInfo, topicKey: String = ""): FavAbleFragment {
            val args = Bundle()
            args.putSerializable(argInfoKey, info)
            args.putString(argTopicKey, topicKey)
            val fragment = FavAbleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return wrapView(inflater.inflate(R.layout.fragment_fav_able, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was made without arguments, that is, not through newInstance.
        val info = arguments!!.getSerializable(argInfoKey) as ParserInfo
        val toolbar = ToolbarDelegate().bind(view.findViewById(R.id.sub_toolbar)).title(info.topicName)
        // Re-runs initBackAbleToolbar after each click, so the right icon matches whatever state
        // FavoriteMgr now reports.
        toolbar.onClickRight = {
            FavoriteMgr.INSTANCE.onClickFav(info)
            toolbar.initBackAbleToolbar(this, FavoriteMgr.INSTANCE.getFavoritedDrawableID(info))
        }
        toolbar.initBackAbleToolbar(this, FavoriteMgr.INSTANCE.getFavoritedDrawableID(info))
        // After recreation the fragment manager restores the child WebViewFragment. Loading it
        // only when it is absent avoids a second copy.
        if (findChildFragment(WebViewFragment::class.java) == null) {
            // A missing topic key becomes an empty string.
            loadRootFragment(R.id.fl_content, WebViewFragment.newInstance(info, arguments!!.getString(argTopicKey) ?: ""))
        }
    }
}
