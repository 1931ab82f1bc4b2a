/*
 * Builds the share screen's list and pages in comments below it. On page 0 it shows a share button
 * and one button per star_market label. It then asks GlobeSetting for an app list, which is shown
 * later at the index just past those buttons. On every page, including page 0, it requests
 * comments from CommentAPI using appId and appKey, which the fragment must set first. It shows the
 * results and reports the outcome through done.
 */
package com.velvono.ui.fragment.share

import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.ListLoader
import com.velvono.ui.base.RoleContracts

class SharePresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo, ListLoader {

    private var commentsTotalCount = 0
    private var appId = ""
    private var appKey = ""
    private var sourceId = ""


    /**
     * String.replace is case-sensitive and replaces every "app" in the hint. For example, "Share
     * app" with an app name "Foo" gives "Share Foo". ShareFragment compares clicked names against
     * this value, so both places must build it the same way.
     */
    fun getShareTitle(): String {
        val shareTitle = Res.str(R.string.hint_share_to_friend)
        return shareTitle.replace("app", Res.str(R.string.app_name))
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setAppKey(appKey: String) {
        this.appKey = appKey
    }


    override fun load(done: (success: Boolean) -> (Unit)) {
        super.load(done)
        val roleInfos = ArrayList<IRole>()

        if (getPage() == 0) {
            val roleState = SimpleRoleInfo()
            roleState.type = IRole.TYPE.BUTTON
            roleState.name = getShareTitle()
            roleInfos.add(roleState)

            val labels = Res.array(R.array.star_market)
            for (label in labels) {
                val roleStar = SimpleRoleInfo()
                roleStar.type = IRole.TYPE.BUTTON
                roleStar.name = label
                roleInfos.add(roleStar)
            }

            val view = getMView()
            view?.showRoles(roleInfos)

            // This index is taken after the buttons are added. With the share button and three
            // labels it is 4, so the app block goes right after the buttons whenever the callback
            // arrives.
            val index = roleInfos.size
            GlobeSetting.getMandiApps{ it: ArrayList<IRole> ->
                it.add(BlockTitleInfo.newInstance(Res.str(R.string.hint_create_app)))
                // The view is fetched again because the callback may run later. If getMView()
                // returns null by then, the safe call skips the update.
                val view = getMView()
                view?.showRoleAt(it, index)
            }

        }
        // Only this callback calls done. A failure shows the message and reports false.
        val callBack = object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                val view = getMView()
                view?.showMessage(msg)
                done(false)
            }

            @SuppressWarnings("unchecked")
            override fun OnSucceed() {
                // The recorded total is what getPosition returns.
                setCommentsTotalCount(mCommentsTotalCount)
                for (c in mComments) {
                    // Every comment is marked includeAd = false before it is shown.
                    c.includeAd = false
                }
                val view = getMView()
                view?.showRoles(mComments as ArrayList<IRole>)
                done(true)
            }
        }
        // getPage() starts at 0 here but the API is sent getPage() + 1, so page 0 requests page 1.
        CommentAPI.getComments(getTitle(), getSubtitle(), getCode(), getPage() + 1, callBack)
    }

    fun setCommentsTotalCount(commentsTotalCount: Int) {
        this.commentsTotalCount = commentsTotalCount
    }

    override fun getTitle(): String {
        return appId
    }

    override fun getSubtitle(): String {
        return appKey
    }

    override fun getCode(): String {
        return sourceId
    }

    /**
     * Returns the comment total from the last successful load, not a list position. It is 0 until
     * a load succeeds.
     */
    override fun getPosition(): Int {
        return commentsTotalCount
    }

}
