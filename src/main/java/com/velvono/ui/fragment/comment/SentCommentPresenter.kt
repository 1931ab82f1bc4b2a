/*
 * Loads one page of sent comments through CommentAPI and shows them. On failure it shows the error
 * message and reports false.
 */
package com.velvono.ui.fragment.comment

import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ListLoader
import com.velvono.ui.base.RoleContracts.RoleView

class SentCommentPresenter : BasePresenter<RoleView>(), ListLoader {

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        val back: OnSocialCallBack = object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                view?.showMessage(msg)
                done(false)
            }

            override fun OnSucceed() {
                view?.showRoles(mComments as ArrayList<IRole>)
                done(true)
            }
        }
        // The request uses page + 1, so the first page, 0, is sent as 1.
        CommentAPI.getSendComments(page + 1, back)
    }
}
