/*
 * Fetches a topic's hot comments once. Only page 0 calls CommentAPI.loadTopic, and the callback
 * either shows the hot comments or shows the failure message.
 */
package com.velvono.ui.fragment.comment

import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts.RoleView

class HotCommentPresenter : BasePresenter<RoleView>() {
    var topicKey = ""
    var topicTitle = ""
    var roleKey = ""

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        val back: OnSocialCallBack = object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                view?.showMessage(msg)
                done(false)
            }

            override fun OnSucceed() {
                view?.showRoles(mHotComments as ArrayList<IRole>)
                done(true)
            }
        }
        if (page == 0) {
            CommentAPI.loadTopic(topicKey, topicTitle, roleKey, back, 50)
        } else {
            done(true)
        }
    }
}
