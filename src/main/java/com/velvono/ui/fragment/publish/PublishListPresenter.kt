/*
 * Loads one topic's comments and hands them to the view. On each load, a title and subtitle are
 * built from the topic key and title combined with gameKey. The next page is then requested from
 * CommentAPI, and the results are either shown as roles or reported as a failure through done.
 */
package com.velvono.ui.fragment.publish

import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.PublishItemInfo
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.fragment.comment.PublishCommentPresenter

/**
 *  这是发布的Presenter实现
 */
class PublishListPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {
    override fun getPosition(): Int = 0
    private var title: String = ""
    private var subtitle: String = ""
    override fun getTitle() = title
    override fun getSubtitle() = subtitle
    var mPublishKey: String = ""   // 话题key
    var gameKey: String = ""   // 游戏key
    override fun getCode(): String = ""

    /**
     * Applied to every loaded comment before it is shown.
     */
    internal var layoutSpanSize = 6

    override fun load(done: (res: Boolean) -> Unit) {
        val info = PublishItemInfo.newInstance(mPublishKey)
        // Rebuilt on every load, so the fetch always uses the current mPublishKey and gameKey.
        title = PublishCommentPresenter.buildKey(info.topicKey, gameKey)
        subtitle = PublishCommentPresenter.buildKey(info.topicTitle, gameKey)
        super.load(done)
        // page + 1 asks for the page after the current one.
        CommentAPI.getComments(title, subtitle, code, page + 1,
                object : OnSocialCallBack() {
                    // On failure the message is shown and done(false) is called; no roles are
                    // pushed.
                    override fun OnFail(msg: String) {
                        view?.showMessage(msg)
                        done(false)
                    }

                    override fun OnSucceed() {
                        mComments.forEach {
                            it.layoutSpanSize = layoutSpanSize
                        }
                        // Passes the whole mComments list, not just the new page, to the view.
                        mView?.showRoles(mComments as ArrayList<IRole>)
                        done(true)
                    }
                })
    }
}
