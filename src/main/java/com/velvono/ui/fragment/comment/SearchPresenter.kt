/*
 * Drives a search screen whose list combines stored search history with hot and frequent entries,
 * which are fetched as a topic's comments. load fetches those entries once into searchResults and
 * reuses them afterwards. show rebuilds the list each time: history first, then the fetched
 * sections only while the hot-search setting is on. Submitting a search either calls postPrise on
 * a matching entry or posts the text as a new comment.
 */
package com.velvono.ui.fragment.comment

import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.CacheListMgr
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.base.IFavAble
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts.RoleView
import com.zyyoona7.lib.logd

class SearchPresenter : BasePresenter<RoleView>(), ItemInfo {
    var topicTitle = ""
    var topicKey = ""
    private var totalCount = 0
    private var roleKey = ""
    val searchResults = ArrayList<IRole>()
    /**
     * History items are keyed by their content through getFavKey, which removeSearchHistory relies
     * on when it removes by text.
     */
    private val historyMgr = CacheListMgr<SearchHistoryItem>("search_history", GlobeSetting.BOOK_FAV)


    class SearchHistoryItem : CommentInfo(), IFavAble {
        override var type = IRole.TYPE.SEARCH_HISTORY
        override fun getFavKey(): String = content
    }

    fun addSearchHistory(inContent: String) {
        historyMgr.add(SearchHistoryItem().apply {
            this.content = inContent
            type = IRole.TYPE.SEARCH_HISTORY
        })
    }


    fun removeSearchHistory(inContent: String) {
        historyMgr.remove(inContent)
    }

    fun sendSearchContent(inContent: String) {
        // With hot search off, nothing is sent. Otherwise the first CommentInfo in searchResults
        // whose content equals the text gets postPrise and the method returns. With no match, the
        // text is posted as a new comment on the topic.
        if (isHotSearchEnabled) {
            for (role in searchResults) {
                if (role is CommentInfo) {
                    if (role.content == inContent) {
                        logd("postSearhContent $inContent hot=${role.content} hot id=${role.comment_id}")
                        CommentAPI.postPrise(title, role.comment_id, true)
                        return
                    }
                }
            }
            logd("postSearhContent $inContent")
            CommentAPI.postCommentWithLocalImg(title, title, "", 0, inContent)
        }
    }

    fun buildSearchSection(arrayList: ArrayList<IRole>, title: String, inType: IRole.TYPE): ArrayList<IRole> {
        val items = ArrayList<IRole>()
        // The header is added only for a non-empty list. Its span of 24 equals three 8-span items.
        if (arrayList.size > 0) {
            items.add(BlockTitleInfo().apply {
                name = title
                layoutSpanSize = 24
            })
        }
        // apply changes the passed items in place, so the caller's list also ends up with the new
        // span and type.
        arrayList.mapTo(items) {
            it.apply {
                layoutSpanSize = 8
                type = inType
            }
        }
        return items
    }

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        if (page == 0) {
            // Cached results are reused, and only an empty cache triggers a fetch. Pages after the
            // first report success with nothing shown.
            if (searchResults.size == 0) {
                loadSearchData(done)
            } else {
                show()
                done(true)
            }
        } else {
            done(true)
        }
    }

    fun loadSearchData(done: (Boolean) -> Unit) {
        if (searchResults.size == 0) {
            CommentAPI.loadTopic(title, title, "", object : OnSocialCallBack() {
                override fun OnFail(msg: String) {
                    view?.showMessage(msg)
                    done(false)
                }

                override fun OnSucceed() {
                    // Clearing first keeps a repeated success from duplicating entries. The hot
                    // section comes before the every-search section.
                    searchResults.clear()
                    searchResults.addAll(buildSearchSection(mHotComments as ArrayList<IRole>, Res.str(R.string.title_hotest), IRole.TYPE.SEARCH))
                    searchResults.addAll(buildSearchSection(mComments as ArrayList<IRole>, Res.str(R.string.title_every_search), IRole.TYPE.SEARCH))

                    show()
                    done(true)
                }
            }, 50, 100)
        } else {
            show()
        }
    }

    /**
     * A null setting counts as enabled.
     */
    val isHotSearchEnabled get() = GlobeSetting.CONFIGU_APP.value().getBoolean("show_hot_searh") ?: true

    fun show() {
        val items = ArrayList<IRole>()
        // If reading or casting the history fails, the stored history is deleted and the list is
        // shown without it.
        try {
            items.addAll(buildSearchSection(historyMgr.get() as ArrayList<IRole>, Res.str(R.string.title_history), IRole.TYPE.SEARCH_HISTORY))
        } catch (e: Exception) {
            historyMgr.delete()
        }

        if (isHotSearchEnabled) items.addAll(searchResults)

        view?.showRoles(items)
    }

    override fun getTitle() = topicKey
    override fun getSubtitle() = topicTitle
    override fun getCode() = roleKey
    override fun getPosition() = totalCount
}
