/*
 * Shows a scraped list of cards on the first page and paged comments after it, pushing both into
 * the RoleView. On page 0, load() scrapes in a background block, posts the list to the UI thread
 * and then requests comments. Later pages request comments only. The comment callback stores the
 * total count that getPosition() returns.
 */
package com.velvono.dwrg.fragment.maps

import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.base.IRole
import com.velvono.dwrg.news.NewsSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 首页先加载 dianshi 列表，随后分页加载评论的 presenter
 */
class DianluPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {
    private var commentTopicId = "maps_bean"
    private var commentSourceId = "maps_bean"
    private var commentKeyword = ""
    /**
     * Last total reported by a successful comment request; stays 0 until one succeeds.
     */
    private var commentsTotal = 0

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
                    // Comments take span 6, twice the 3 given to list cards.
                    it.layoutSpanSize = 6
                }

                view?.showRoles(mComments as ArrayList<IRole>)

                done(true)
            }
        }

        if (page == 0) {
            doAsync {
                val list = NewsSpider().loadDianshiRoles()
                list.forEach {
                    it.type = IRole.TYPE.SELF_1
                    it.layoutSpanSize = 3
                }

                uiThread {
                    view?.showRoles(list)
                }

                // Sent after the list is posted. The API page is 1-based, so page 0 asks for page
                // 1.
                CommentAPI.getComments(commentTopicId, commentSourceId, commentKeyword, page + 1, callback)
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
}
