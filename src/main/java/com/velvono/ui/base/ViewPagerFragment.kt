/*
 * Hosts a tab strip over a ViewPager. onViewCreated reads the titles from the arguments and builds
 * a state-saving adapter on the child fragment manager, whose page count is the title count. It
 * then links the CoordinatorTabLayout to the pager and runs toolbarInitializer on it. Subclasses
 * put the titles in the arguments and override pageFactory, toolbarInitializer and
 * handleBackPress.
 */
package com.velvono.ui.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.ui.view.CoordinatorTabLayout
import com.velvono.ui.view.ToolbarDelegate
import me.yokeyword.fragmentation.SupportFragment

/**
 * 标签页基类: 标题列表取自参数 [titlesKey], 每页由 [pageFactory] 创建
 */
open class ViewPagerFragment : BaseFragment() {
    companion object {
        const val titlesKey = "arg_titles"
    }

    /**
     * The adapter calls this whenever it needs the page at a position, so it should return a new
     * fragment each time; the default gives empty pages.
     */
    open var pageFactory: (Int) -> SupportFragment = { SupportFragment() }

    /** 根标签页的工具栏: 头像(评论/设置) + 搜索 */
    val mainToolbarInitializer: (CoordinatorTabLayout) -> Unit = { ToolbarDelegate().bind(it.mToolbar).initMainToolbar() }

    /** 子页面的工具栏: 返回箭头 */
    val backToolbarInitializer: (CoordinatorTabLayout) -> Unit = { ToolbarDelegate().bind(it.mToolbar).initBackAbleToolbar(this) }

    open var toolbarInitializer: (CoordinatorTabLayout) -> Unit = mainToolbarInitializer

    /**
     * Read from the arguments on each access; with no arguments or no list the pager has no pages.
     */
    val fragmentTitles: ArrayList<String>
        get() = arguments?.getStringArrayList(titlesKey) ?: ArrayList()

    /** 返回键: 返回 true 表示已处理 */
    open fun handleBackPress(): Boolean = false

    /**
     * Returning false leaves the back press unconsumed.
     */
    override fun onBackPressedSupport(): Boolean = handleBackPress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = fragmentTitles
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        // The state adapter destroys off-screen pages and calls pageFactory again when they
        // return.
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = pageFactory(position)
            override fun getCount(): Int = titles.size
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        val tabLayout = view.findViewById<CoordinatorTabLayout>(R.id.coordinator_tab_layout)
        tabLayout.setupWithViewPager(pager)
        // Runs after setupWithViewPager, each time the view is created.
        toolbarInitializer(tabLayout)
    }
}
