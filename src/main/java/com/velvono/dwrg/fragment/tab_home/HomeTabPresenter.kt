/*
 * Assembles the home tab's grid for a RoleView in stages. On page 0 a background thread waits 500
 * ms and builds the fixed tool row. The UI thread then adds hot news from the app config and two
 * randomly sampled item blocks, shows them, and only after that starts the video fetch. Later
 * pages fetch only videos. Spans use an eight-column scale.
 */
package com.velvono.dwrg.fragment.tab_home

import com.alibaba.fastjson.JSONObject
import com.velvono.data.GlobeSetting
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.GameItemInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.adapter.holder.PlayLoopViewHolder
import com.velvono.data.info.base.IComment
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.SpiderTools
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts
import com.velvono.util.JsonHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Random

class HomeTabPresenter : BasePresenter<RoleContracts.RoleView>() {

    /**
     * Returns a title, up to seven randomly chosen non-repeating items, and a MORE entry that
     * carries inContent. With 20 items the list stops at size 8, and the MORE entry makes 9. With
     * 3 items it returns 5 entries. An empty array yields only the title.
     */
    fun buildItems(reader: Reader, inContent: String): ArrayList<IRole> {
        val list = ArrayList<IRole>()
        val array = JsonHelper.getArray(reader.value(), "items")
        val picked = HashSet<Int>()
        list.add(BlockTitleInfo.newInstance(inContent, 8))
        while (array.size > 0) {
            // An index that was already used is skipped by retrying, so picked never holds
            // duplicates and each item appears at most once.
            val index = Random().nextInt(array.size)
            if (picked.contains(index)) continue
            else picked.add(index)
            GameItemInfo().apply {
                layoutSpanSize = 2
                mjsonObject = array.getJSONObject(index)
                list.add(this)
            }
            if (list.size == 8 || picked.size == array.size) {
                GameItemInfo().apply {
                    type = IRole.TYPE.MORE
                    layoutSpanSize = 2
                    mjsonObject = JSONObject()
                    mjsonObject.put("cover", "img/icon_search.jpg")
                    mjsonObject.put("name", "速查")
                    mjsonObject.put("des", inContent)
                    content = inContent
                    list.add(this)
                }
                break
            }

        }

        return list
    }

    /**
     * On page 0, loadInitial starts the video fetch itself once the fixed blocks are shown, so
     * calling loadHotVideos here only for later pages keeps the first page from fetching videos
     * twice.
     */
    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        loadInitial(done)
        if (page > 0) {
            loadHotVideos(done)
        }
    }


    fun loadHotVideos(done: (Boolean) -> Unit) {
        doAsync {
            val list = ArrayList<IRole>().apply {
                addAll(ToutiaoSpider().load(page, GlobeSetting.gameSearchKey, true))
            }
            //列宽为8的为独占一行
            list.forEach {
                it.layoutSpanSize = 8
            }
            // Sorts highest reply count first, and counts that don't parse as integers rank as 0:
            // "30", "abc" and "12" end up as 30, 12, abc. Every entry is cast to IComment.
            if (list.size > 1) {
                list.sortByDescending {
                    (it as IComment).replyCount.toIntOrNull() ?: 0
                }
            }
            // The title is inserted after sorting so that it stays on top, and only on the first
            // page.
            if (page == 0) {
                list.add(0, BlockTitleInfo.newInstance("热门视频", 8))
            }
            uiThread {
                view?.showRoles(list)
                done(true)
            }
        }
    }

    fun loadInitial(done: (Boolean) -> Unit) {
        doAsync {
            if (page == 0) {
                Thread.sleep(500)
                ArrayList<IRole>().apply {
                    addAll(buildFixedTools())
                    // If the view is gone, nothing is shown here, but the video fetch still starts
                    // and still calls done.
                    uiThread {
                        view?.let {
                            addAll(buildHotNews())
                            addAll(buildItems(TabHomeFragment.evidenceReader(), "物证资料"))
                            addAll(buildItems(TabHomeFragment.characterReader(), "相关人物"))
                            it.showRoles(this)
                        }
                        loadHotVideos(done)
                    }
                }

            }
        }
    }

    /**
     * 固定工具,分享，微博
     */
    fun buildFixedTools(): ArrayList<IRole> {
        val list = ArrayList<IRole>()
        //轮播
        PlayLoopViewHolder.PlayLoopViewInfo().apply {
            parserType = SpiderTools.PARSER.TOUTIAO
            layoutSpanSize = 8
            list.add(this)
        }
        //微博
        BaseGameInfo().apply {
            mjsonObject = JSONObject().apply {
                put("cover", "img/tool_weibo.png")
                put("name", "微博")
            }
            type = IRole.TYPE.SELF_2
            layoutSpanSize = 2
            list.add(this)
        }
        //邀请
        BaseGameInfo().apply {
            mjsonObject = JSONObject()
            mjsonObject.put("cover", "img/tool_friend.png")
            name = "开黑/分享邀请码"
            mjsonObject.put("name", name)
            type = IRole.TYPE.SELF_2

            // The weibo (2), invite (4) and star (2) spans add up to 8, so these three fill one
            // row below the full-width carousel.
            layoutSpanSize = 4
            list.add(this)
        }
        //好评
        BaseGameInfo().apply {
            mjsonObject = JSONObject().apply {
                put("cover", "img/tool_star.png")
                put("name", "五星好评")
            }
            type = IRole.TYPE.SETTING_STAR
            layoutSpanSize = 2
            list.add(this)
        }
        return list
    }

    /**
     * Turns the main_news array of the app config into a titled block of span-4 TOPIC entries, two
     * per row. An empty array gives just the title.
     */
    fun buildHotNews(): ArrayList<IRole> {
        val array = JsonHelper.getArray(GlobeSetting.CONFIGU_APP.value(), "main_news")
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
