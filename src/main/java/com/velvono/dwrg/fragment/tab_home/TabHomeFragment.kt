/*
 * A two-page tab. newInstance stores the titles, and pageFactory turns position 0 into
 * HomeFragment and every other position into FavFragment. The companion registers the evidence and
 * character readers with QueryReader once, when the class is first loaded.
 */
package com.velvono.dwrg.fragment.tab_home

import android.os.Bundle
import com.velvono.data.info.QueryReader
import com.velvono.data.info.Reader
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.comment.FavFragment
import com.velvono.ui.fragment.navigation.BackPressExitHelper
import me.yokeyword.fragmentation.SupportFragment

/**
 * 档案 Tab: 首页 (HomeFragment) 与收藏; 连按两次返回退出
 */
class TabHomeFragment : ViewPagerFragment() {
    /**
     * Each fragment instance keeps its own helper, so the press state is not shared between
     * instances.
     */
    private val pagerHelper = BackPressExitHelper()

    override var pageFactory: (Int) -> SupportFragment = { pos ->
        when (pos) {
            0 -> HomeFragment.Companion.newInstance()
            else -> FavFragment()
        }
    }

    /**
     * Always consumes the back press and hands it to BackPressExitHelper with the host activity,
     * so the base class's default handling never runs.
     */
    override fun handleBackPress(): Boolean {
        pagerHelper.onBackPressed(_mActivity)
        return true
    }

    companion object {
        // assets json/<key>.json, 登记到 QueryReader 以便按 key 查询
        private val evidence = register(Reader("evidence", "", "json/"))
        private val character = register(Reader("character", "", "json/"))

        private fun register(reader: Reader): Reader {
            // Set before registering, so QueryReader receives the reader already marked as
            // encoded.
            reader.mEncoded = true
            QueryReader.register(reader)
            return reader
        }

        /** 物证资料 */
        fun evidenceReader(): Reader = evidence

        /** 相关人物 */
        fun characterReader(): Reader = character

        fun newInstance(): TabHomeFragment {
            val fragment = TabHomeFragment()
            fragment.arguments = Bundle().apply {
                // Two titles give two pages, because the page count follows this list and not
                // pageFactory.
                putStringArrayList(titlesKey, arrayListOf("档案", "收藏"))
            }
            return fragment
        }
    }
}
