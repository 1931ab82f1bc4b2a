/*
 * Shows a filterable list of scraped cards, headed by filter chips and a title with the match
 * count, followed by paged comments. On page 0 a background block scrapes the list once and caches
 * it in roles, then filters it by filterText. It posts the chips and matches to the view, then
 * requests comments. After a fresh scrape it also visits each item's page to fill in its code.
 * Later pages fetch comments only, and applyFilter() reloads page 0 from the cached roles.
 */
package com.velvono.dwrg.fragment.maps

import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.FilterInfo
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.SpiderTools
import com.velvono.dwrg.R
import com.velvono.dwrg.fragment.maps.MapsPresenter.CopyableCodeInfo
import com.velvono.dwrg.news.NewsSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts
import com.velvono.util.HttpConfig
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 可按名称过滤列表的 presenter，首页附带过滤条件，之后分页加载评论
 */
class MapsFilterPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {
    private var commentTopicId = "maps_bean"
    private var commentSourceId = "maps_bean"
    private var commentKeyword = ""
    private var commentsTotal = 0
    /**
     * Substring matched against item names; the filter_all string keeps every item instead.
     */
    var filterText = ""
    /**
     * Cache of scraped items. Null or empty makes the next page-0 load scrape again.
     */
    var roles: ArrayList<IRole>? = null

    /**
     * 加载列表与评论
     */
    override fun load(done: (Boolean) -> Unit) {
        super.load(done)

        val callback = object: OnSocialCallBack() {
            override fun OnFail(msg: String) {
                view?.showMessage(msg)

                done(false)
            }

            override fun OnSucceed() {
                setCommentsTotal(mCommentsTotalCount)

                mComments.forEach {
                    it.layoutSpanSize = 6
                }

                view?.showRoles(mComments as ArrayList<IRole>)

                done(true)
            }
        }

        // Set inside the background block when roles comes from a new scrape, so the per-item code
        // lookup runs once per scrape rather than on every filter change.
        var freshRoles = false
        if (page == 0) {
            doAsync {
                if (roles == null || roles?.size == 0) {
                    roles = NewsSpider().loadCundanRoles()
                    roles?.forEach {
                        if (it is CopyableCodeInfo) {
                            it.type = IRole.TYPE.SELF_1
                            it.layoutSpanSize = 3
                            it.label = "迷你号"
                        }
                    }

                    freshRoles = true
                }

                if (roles != null) {
                    val newList = ArrayList<IRole>()
                    roles!!.forEach {
                        // An empty filterText also keeps every item, since any name contains the
                        // empty string.
                        if (it.name.contains(filterText) || filterText == Res.str(R.string.filter_all)) {
                            newList.add(it)
                        }
                    }

                    // 过滤条件
                    val filters = "全部;对战;酷跑;解谜;电路;创造;生存".split(";")
                    val filterList = ArrayList<IRole>()
                    filters.forEach {
                        filterList.add(FilterInfo.newInstance(it, 1))
                    }
                    // 过滤条件后附上带数量的标题
                    val size = newList.size
                    // For example, filterText X with 4 matches gives the title X(4).
                    val title = BlockTitleInfo.newInstance("${filterText}(${size})", 8)
                    filterList.add(title)

                    uiThread {
                        // Chips and title are inserted at index 0 so they come before the filtered
                        // items. Nothing is shown if the view has gone.
                        view?.let { roleView ->
                            newList.addAll(0, filterList)

                            roleView.showRoles(newList)
                        }
                    }
                }
                CommentAPI.getComments(commentTopicId, commentSourceId, commentKeyword, page + 1, callback)

                // Runs after the list is posted and comments are requested, so codes land in the
                // cached objects later. Each page is loaded as GBK, and the two tags are stripped
                // so the regex sees plain text.
                if (freshRoles) {
                    roles?.forEach {
                        // 从每个条目的详情页提取迷你号
                        val html = SpiderTools.load((it as CopyableCodeInfo).url, true, HttpConfig.gbkName)
                                .replace("<font color=\"#ff0000\">", "")
                                .replace("</b>", "")
                        // Captures the first run of digits after the literal label, optional
                        // whitespace and a full-width colon, skipping any non-digits in between. A
                        // label, colon, "ID 12345" yields 12345; no match leaves code unchanged.
                        val result = Regex("迷你号[\\s]*：[^\\d]*([\\d]+)").find(html)

                        if (result != null) {
                            it.code = result.groups[1]?.value ?: ""
                        }
                    }
                }
            }
        } else {
            CommentAPI.getComments(commentTopicId, commentSourceId, commentKeyword, page + 1, callback)
        }
    }

    override fun getTitle(): String? {
        return commentTopicId
    }

    override fun getSubtitle(): String? {
        return commentSourceId
    }

    override fun getCode(): String? {
        return commentKeyword
    }

    override fun getPosition(): Int {
        return commentsTotal
    }

    fun setCommentsTotal(total: Int) {
        commentsTotal = total
    }

    fun applyFilter(filter: String) {
        filterText = filter
        // Resetting page sends load() down the page-0 path, which rebuilds the filtered list from
        // the cached roles without scraping again. The completion result is ignored.
        page = 0

        load {

        }
    }
}
