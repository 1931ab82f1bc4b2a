/*
 * Shows a single comment as a detail list. On the first page it sends the view the comment
 * followed by the big-image entries built from its imgs, then reports success. Later pages report
 * success without showing anything. getTitle returns the comment's own topicKey rather than a
 * field of this presenter.
 */
package com.velvono.ui.fragment.comment

import com.velvono.data.info.CommentInfo
import com.velvono.data.info.adapter.holder.BigImageHolder
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.ListLoader
import com.velvono.ui.base.RoleContracts.RoleView

class CommentDetailPresenter : BasePresenter<RoleView>(), ItemInfo, ListLoader {
    private var totalCount = 0
    private var topicKey = ""
    private var topicTitle = ""
    private var roleKey = ""
    var comment = CommentInfo()

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        val info = comment
        if (info == null) {
            done(false)
        } else {
            if (page == 0) {
                view?.run {
                    val items = ArrayList<IRole>()
                    items.add(info)
                    // The image entries go after the comment, so the comment stays at the top of
                    // the list.
                    items.addAll(BigImageHolder.getBigImageInfos(info.imgs))
                    showRoles(items)
                }
            }
            done(true)
        }
    }

    override fun getTitle() = comment.topicKey
    override fun getSubtitle() = topicTitle
    override fun getCode() = roleKey
    override fun getPosition() = totalCount
}
