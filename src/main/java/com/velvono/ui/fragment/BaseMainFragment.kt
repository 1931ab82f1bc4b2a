/*
 * Hosts a bottom navigation bar with three tabs and swaps the child fragment shown in
 * fl_tab_container as tabs are picked. The lifecycle sets the order: onCreate reads the starting
 * tab from arguments, onCreateView inflates the layout and fills the bar, and onActivityCreated
 * initialises the bar and selects that tab. Every selection goes through one listener. It stores
 * the index back into arguments and calls selectTab, which reuses a child of the matching class or
 * else creates one with a factory object.
 */
package com.velvono.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.ui.base.BaseFragment
import com.velvono.ui.fragment.comment.CommentFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.news.NewsFragment
import com.velvono.ui.fragment.tab_topic.TabTopicFragment
import me.yokeyword.fragmentation.SupportFragment

open class BaseMainFragment : BaseFragment() {
    companion object {
        /**
         * Bundle key for the selected tab index. It is written on each selection and read in
         * onCreate, so a fragment recreated from its arguments reopens the last tab.
         */
        val argKey = "arg_pos"
    }

    protected var bottomNavigationBar: BottomNavigationBar? = null

    /**
     * Starting tab index. It stays 0 when arguments are absent or lack argKey, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private var mPos: Int = 0

    fun getTabSelectedListener(): BottomNavigationBar.OnTabSelectedListener {
        return mTabSelectedListener
    }

    private val mTabSelectedListener = object : BottomNavigationBar.OnTabSelectedListener {

        override fun onTabReselected(position: Int) {
        }

        override fun onTabSelected(position: Int) {
            // With no arguments bundle this is skipped, and the index is not remembered.
            arguments?.putInt(argKey, position)
            selectTab(position)
        }

        override fun onTabUnselected(position: Int) {

        }
    }

    fun switchToTab(
            fragment: SupportFragment?,
            create: () -> SupportFragment) {
        // On the first visit the new fragment is added as a root child at show index 0 and then
        // shown. Later visits only show the fragment that was already found.
        if (fragment == null) {
            create.invoke().let { loadMultipleRootFragment(R.id.fl_tab_container, 0, it); showHideFragment(it) }
        } else {
            showHideFragment(fragment)
        }
    }

    open fun selectTab(position: Int) {
        // Indices follow the order of the items added in setupBottomBar. Any other index is
        // ignored.
        when (position) {
            0 -> switchToTab(findChildFragment(NewsFragment::class.java), NewsTabFactory)
            1 -> switchToTab(findChildFragment(CommentFragment::class.java), CommentTabFactory)
            2 -> switchToTab(findChildFragment(TabTopicFragment::class.java), TopicTabFactory)
        }
    }

    private object NewsTabFactory : () -> NewsFragment {
        override fun invoke(): NewsFragment = NewsFragment.newInstance("美丽")
    }

    private object CommentTabFactory : () -> CommentFragment {
        override fun invoke(): CommentFragment = CommentFragment.Companion.newInstance("test1", "", "")
    }

    private object TopicTabFactory : () -> TabTopicFragment {
        override fun invoke(): TabTopicFragment = TabTopicFragment.FACTORY.newInstance()
    }

    open fun setupBottomBar(view: View): View {
        bottomNavigationBar = view.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)
        bottomNavigationBar?.addItem(BottomNavigationItem(Res.drawable(R.drawable.main_tab_discover), R.string.main_tab_video))
        bottomNavigationBar?.addItem(BottomNavigationItem(Res.drawable(R.drawable.main_tab_home), R.string.main_tab_home))
        bottomNavigationBar?.addItem(BottomNavigationItem(Res.drawable(R.drawable.mantab_social), R.string.main_tab_social))
        bottomNavigationBar?.setTabSelectedListener(mTabSelectedListener)
        // 初始化导航栏
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // bottomNavigationBar is set in onCreateView, which runs before this. The listener is then
        // called directly so the child for mPos is loaded and its index is stored.
        bottomNavigationBar?.setFirstSelectedPosition(mPos)?.initialise()
        mTabSelectedListener.onTabSelected(mPos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val argPos: Int? = arguments?.getInt(argKey)
            if (argPos != null) {
                mPos = argPos
            }
        }
        FragmentHolder.setCurrentFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setupBottomBar(inflater.inflate(R.layout.fragment_main, container, false))
    }
}
