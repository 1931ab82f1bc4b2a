/*
 * Root fragment that builds a three-item bottom navigation bar and swaps child tab fragments when
 * a tab is chosen. The order of items in setupBottomBar must match the indices in selectTab: 0 is
 * news, 1 is home, 2 is topic. Reordering one without the other shows the wrong fragment.
 */
package com.velvono.dwrg

import android.os.Bundle
import android.view.View
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.velvono.data.Res
import com.velvono.dwrg.fragment.tab_home.TabHomeFragment
import com.velvono.dwrg.fragment.tab_news.TabNewsFragment
import com.velvono.ui.fragment.BaseMainFragment
import com.velvono.ui.fragment.tab_topic.TabTopicFragment

/**
 * 主Fragment
 */

class MainFragment : BaseMainFragment() {

    override fun setupBottomBar(view: View): View {
        // The bar is looked up as nullable, so every following call is skipped if the layout lacks
        // that view.
        bottomNavigationBar = view.findViewById<BottomNavigationBar?>(R.id.bottom_navigation_bar)
        bottomNavigationBar?.addItem(BottomNavigationItem(Res.drawable(R.drawable.main_tab_discover), "情报"))
        bottomNavigationBar?.addItem(BottomNavigationItem(Res.drawable(R.drawable.main_tab_home), "档案"))
        bottomNavigationBar?.addItem(BottomNavigationItem(Res.drawable(R.drawable.mantab_social), "来信"))
        bottomNavigationBar?.setTabSelectedListener(getTabSelectedListener())
        return view
    }


    /**
     * Each branch passes switchToTab any existing child of that class along with a lambda that
     * builds a new one. An index outside 0..2 does nothing.
     */
    override fun selectTab(index: Int) {
        when (index) {
            0 -> switchToTab(findChildFragment(TabNewsFragment::class.java)) {
                TabNewsFragment.factory.create()
            }
            1 -> switchToTab(findChildFragment(TabHomeFragment::class.java)) {
                TabHomeFragment.newInstance()
            }
            2 -> switchToTab(findChildFragment(TabTopicFragment::class.java)) {
                TabTopicFragment.FACTORY.newInstance()
            }
        }
    }

    companion object {
        fun newInstance(): MainFragment {
            val fragment = MainFragment()
            val bundle = Bundle()
            // The arguments carry the value 1 under BaseMainFragment.argKey.
            bundle.putInt(BaseMainFragment.argKey, 1)
            fragment.arguments = bundle
            return fragment
        }
    }
}
