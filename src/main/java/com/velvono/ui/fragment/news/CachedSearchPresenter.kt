/*
 * Fetches one page of results for searchKey off the main thread through searchLoader, shows them
 * on the UI thread and then completes with true.
 */
package com.velvono.ui.fragment.news

import com.velvono.data.info.base.IRole
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class CachedSearchPresenter : BasePresenter<RoleContracts.RoleView>() {
    companion object {
        /**
         * The companion holds this loader, so replacing it changes the source for every instance.
         * By default it calls a ToutiaoSpider load.
         */
        var searchLoader: (page: Int, key: String) -> ArrayList<IRole> = { page, searchKey -> ToutiaoSpider().load(page, searchKey) }
    }

    var searchKey: String = ""

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        doAsync {
            val roles = searchLoader(page, searchKey)
            uiThread {
                val roleView = view
                roleView?.showRoles(roles)
                done(true)
            }
        }
    }
}
