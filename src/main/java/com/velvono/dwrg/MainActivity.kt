/*
 * Main activity that sets the 4399 spider's parser type and installs the search loader used by
 * CachedSearchPresenter, before MainFragment becomes the root.
 */
package com.velvono.dwrg

import android.os.Bundle
import com.velvono.data.spider.Abs4399Spider
import com.velvono.data.spider.SpiderTools
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.ui.AppExitController
import com.velvono.ui.fragment.news.CachedSearchPresenter
import com.velvono.ui.fragment.news.SearchFilter
import me.yokeyword.fragmentation.SupportFragment

/**
 * 主界面
 */

class MainActivity : AppExitController() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Abs4399Spider.mParseType = SpiderTools.PARSER.MOBA1634399
        CachedSearchPresenter.searchLoader = { page, searchKey ->
            SearchFilter.INSTANCE.orderMatchesFirst(searchKey,
                    ToutiaoSpider().load(page, searchKey)
                            .apply {
                                // The 4399 results are inserted ahead of the sorted feed results,
                                // and orderMatchesFirst then reorders the combined list for the
                                // search key.
                                addAll(0, Abs4399Spider().search(searchKey, page))
                            })
        }
    }

    override fun createRootFragment(): SupportFragment = MainFragment.newInstance()
}
