/*
 * Builds the whole list for the first page on a background thread and hands it to the view on the
 * UI thread. The list holds hot news from HomeTabPresenter, then one titled section for each of
 * the map, weapon strategy and zhoubian readers in ParseFragment.factory, in that order.
 */
package com.velvono.dwrg.fragment.tab_parse

import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.GameItemInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.base.IRole
import com.velvono.dwrg.fragment.tab_home.HomeTabPresenter
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts
import com.velvono.util.JsonHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 解析器主页: 热门话题, 然后 ParseFragment 的三份资料 (地图按文章打开, 其余打开详情)
 */
class ParsePresenter : BasePresenter<RoleContracts.RoleView>() {

    /**
     * Returns a title block followed by one GameItemInfo per object in the reader's "items" array.
     * A missing array yields only the title, and three items give a list of four.
     */
    fun buildItems(reader: Reader, title: String, itemType: IRole.TYPE): ArrayList<IRole> {
        val list = ArrayList<IRole>()
        list.add(BlockTitleInfo.newInstance(title, 8))
        val array = JsonHelper.getArrayOrEmpty(reader.value(), "items")
        for (i in 0 until array.size) {
            GameItemInfo().apply {
                type = itemType
                layoutSpanSize = 2
                mjsonObject = array.getJSONObject(i)
                list.add(this)
            }
        }
        return list
    }

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        // All content comes in one page, so later pages report success without adding rows.
        if (page > 0) {
            done(true)
            return
        }
        doAsync {
            val factory = ParseFragment.factory
            val list = ArrayList<IRole>().apply {
                addAll(HomeTabPresenter().buildHotNews())
                addAll(buildItems(factory.mapReader, "地图", IRole.TYPE.SELF_1))
                addAll(buildItems(factory.weaponStrategyReader, "武器攻略", IRole.TYPE.GAME_ITEM))
                addAll(buildItems(factory.zhoubianReader, "周边", IRole.TYPE.GAME_ITEM))
            }
            uiThread {
                // mView may be null by the time the work finishes, but done still runs so the
                // caller's loading state ends.
                mView?.showRoles(list)
                done(true)
            }
        }
    }
}
