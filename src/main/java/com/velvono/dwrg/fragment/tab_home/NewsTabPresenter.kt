/*
 * Feeds the news tab. On page 0 it shows hot docs from the app config at once. On every page it
 * fetches a keyword search in the background and shows it under a newest title, with every row set
 * to the full eight-column span.
 */
package com.velvono.dwrg.fragment.tab_home

import com.velvono.dwrg.R
import com.velvono.data.Res
import com.velvono.data.GlobeSetting
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.base.IRole
import com.velvono.data.info.CommentInfo
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts
import com.velvono.util.JsonHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class NewsTabPresenter : BasePresenter<RoleContracts.RoleView>() {

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        loadHotDocs()
        //每次都重拉下
        doAsync {
            val list = ToutiaoSpider().load(page, "迷你世界")
            // Unlike the home tab, the title is prepended on every page, not only the first.
            list.add(0, BlockTitleInfo.newInstance(Res.str(R.string.title_newest)))
            //列宽为8的为独占一行
            list.forEach {
                it.layoutSpanSize = 8
            }
            uiThread {
                view?.showRoles(list)
                done(true)
            }
        }
    }

    // 热门立即显示, 在后台加载的最新列表之前
    fun loadHotDocs() {
        if (page == 0) {
            view?.showRoles(buildHotDocs())
        }
    }

    /**
     * Uses the same layout as the home tab's hot news but reads from main_doc: a title plus span-4
     * TOPIC entries, two per row. An empty array gives just the title.
     */
    fun buildHotDocs(): ArrayList<IRole> {
        val array = JsonHelper.getArray(GlobeSetting.CONFIGU_APP.value(), "main_doc")
        val list = ArrayList<IRole>()
        list.add(BlockTitleInfo.newInstance("热门", 8))
        for (i in 0 until array.size) {
            val item = array.getJSONObject(i)
            CommentInfo().apply {
                type = IRole.TYPE.TOPIC
                layoutSpanSize = 4
                name = JsonHelper.getString(item, "title")
                topicKey = JsonHelper.getStringOrEmpty(item, "key")
                topicTitle = name
                content = ""
                cover = JsonHelper.getString(item, "img")
                list.add(this)
            }
        }
        return list
    }
}
