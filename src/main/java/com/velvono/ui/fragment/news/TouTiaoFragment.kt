/*
 * Shows roles fetched by ToutiaoSpider for a search string passed in the arguments.
 * onActivityCreated copies that string into the inner presenter's query before startRefresh. The
 * presenter's load then runs the spider off the main thread and hands the result to the view on
 * the UI thread.
 */
package com.velvono.ui.fragment.news

import android.os.Bundle
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 头条页
 */
class TouTiaoFragment : RoleFragment(), RoleContracts.RoleView {

    val presenterImpl: TouTiaoPresenter = TouTiaoPresenter()
    override fun getPresenter() = presenterImpl

    companion object {
        /**
         * Bundle key under which newInstance stores the search string that onActivityCreated reads
         * back.
         */
        private var argKey = "arg_search"
        fun newInstance(search: String): TouTiaoFragment {
            val args = Bundle()
            args.putString(argKey, search)
            val fragment = TouTiaoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    inner class TouTiaoPresenter : BasePresenter<RoleContracts.RoleView>() {
        var query: String = ""
        /**
         * Calls the base load first, then fetches the current page for query in the background.
         * done(true) is still reported when the view is gone and mView is null.
         */
        override fun load(done: (Boolean) -> Unit) {
            super.load(done)
            doAsync {
                val roles = ToutiaoSpider().load(page, query)
                uiThread {
                    mView?.showRoles(roles)
                    done(true)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before startRefresh so the first load uses the query. A missing argument leaves
        // the query empty.
        presenterImpl.query = arguments?.getString(argKey) ?: ""
        startRefresh()
    }
}
