/*
 * Builds GameListFragment's role list from a Reader's JSON: filter chips, then a header naming the
 * filter and its match count, then the matching games sorted by price. load handles only the first
 * page. loadItems does its work off the main thread and posts the finished list back on the UI
 * thread.
 */
package com.velvono.ui.fragment.game

import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.FilterInfo
import com.velvono.data.info.GameItemInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts
import com.velvono.util.JsonHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class GameListPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {
    var longClickDetail = false

    var filter = Res.str(R.string.filter_all)
    private var searchText: String = ""

    var mReader: Reader? = null
    private var categoryKey: String = ""
    private var sortField: String = ""
    private var pageNo: Int = 0
    override fun load(done: (success: Boolean) -> Unit) {
        super.load(done)
        // Every page after 0 reports success with no items, so the whole list arrives in a single
        // page.
        if (page == 0 && mReader != null) {
            loadItems(filter, mReader!!, done)
        } else {
            done(true)
        }
    }

    fun loadItems(filter: String, reader: Reader, done: (success: Boolean) -> Unit) {
        doAsync {
            val roles = ArrayList<IRole>()
            val items = JsonHelper.getArray(reader.value(), "items")
            val filters = JsonHelper.getArray(reader.value(), "filter")
            val toFilter = ArrayList<IRole>()
            for (index in 0 until items.size) {
                val role = GameItemInfo()
                // Span 2 of the fragment's 8 places four games on each row.
                role.layoutSpanSize = 2
                role.mJSONObject = items.getJSONObject(index)
                role.sort_by_int = role.mJSONObject.getIntValue("price")

                if (role.filter(filter)) {
                    toFilter.add(role)
                }
            }

            if (toFilter.size > 1) {
                // The matching games are ordered by price, highest first.
                toFilter.sortByDescending { (it as BaseGameInfo).sort_by_int }
            }
            var count = 0
            val filterNum = if (filters.size > 0) {
                // The chips share 8 spans. Three filters get 8 / 3 = 2 each, while ten filters
                // give 0, which is raised to 1.
                val filterNum = 8 / filters.size
                if (filterNum < 1) 1 else filterNum
            } else {
                1
            }
            while (count < filters.size) {
                roles.add(FilterInfo.newInstance(filters.getString(count), filterNum))
                count++
            }
            // The header reads like "All(12)", using the presenter's current filter and the number
            // of matching games.
            var filterKey = this@GameListPresenter.filter + "(${toFilter.size})"
            if (longClickDetail) {
                filterKey += " ${Res.str(R.string.hint_long_click_detail)}"
            }
            roles.add(BlockTitleInfo.newInstance(filterKey, 8))

            // done runs even when the view is gone, so the caller's refresh still finishes.
            uiThread {
                mView?.run {
                    roles.addAll(toFilter)
                    showRoles(roles)
                    showRoles(ArrayList<IRole>())
                }
                done(true)
            }
        }
    }

    override fun getTitle(): String {
        return searchText
    }

    override fun getSubtitle(): String {
        return categoryKey
    }

    override fun getCode(): String {
        return sortField
    }

    override fun getPosition(): Int {
        return pageNo
    }

    /**
     * mReader must already be set, as the fragment does in onCreate. The empty callback means no
     * completion is reported.
     */
    fun reloadWithFilter() {
        loadItems(filter, mReader!!, {})
    }
}
