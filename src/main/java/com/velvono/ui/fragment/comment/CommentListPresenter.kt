/*
 * Loads one page of a topic's comments through CommentAPI and hands them to the view. On success
 * it stores the total count that getPosition reports and gives each comment the presenter's span
 * size. On failure it shows the message and reports false.
 */
package com.velvono.ui.fragment.comment

import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts.RoleView

open class CommentListPresenter : BasePresenter<RoleView>(), ItemInfo {

    var totalCount = 0
    var topicKey = ""
    var topicTitle = ""
    var roleKey = ""
    /**
     * This span is written onto every loaded comment in OnSucceed, so set it before load to change
     * how the comments are laid out.
     */
    var layoutSpanSize = 6

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)

        val back: OnSocialCallBack = object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                view?.showMessage(msg)
                done(false)
            }

            override fun OnSucceed() {
                totalCount = mCommentsTotalCount
                for (item in mComments) item.layoutSpanSize = layoutSpanSize
                view?.showRoles(mComments as ArrayList<IRole>)
                done(true)
            }
        }

        // The request uses page + 1, so page 0 asks for page 1.
        CommentAPI.getComments(title, subtitle, code, page + 1, back)
    }

    override fun getTitle() = topicKey
    override fun getSubtitle() = topicTitle
    override fun getCode() = roleKey
    override fun getPosition() = totalCount
}
