/*
 * Builds the article detail list. On the first page it shows the article body and any related
 * videos parsed from the page script. It then requests one page of comments and shows them under a
 * header once the callback succeeds. commentsCount changes only after a successful fetch. On
 * failure the view gets the message and done reports false.
 */
package com.velvono.ui.fragment.news

import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.adapter.holder.BigImageHolder
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.ItemInfo
import com.velvono.util.JsonHelper
import com.velvono.util.HtmlHelper

class CommentsPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {
    var commentsCount: Int = 0
    var commentAppId: String = ""
    var commentSourceId: String = ""
    var commentTopicId: String = ""
    /**
     * ItemInfo exposes the comment total and the three comment ids as position, title, subtitle
     * and code.
     */
    override fun getPosition() = commentsCount
    override fun getTitle() = commentAppId
    override fun getSubtitle() = commentSourceId
    override fun getCode() = commentTopicId
    var article: WebViewFragment.WebPageInfo? = null


    override fun load(done: (Boolean) -> Unit) {
        val back = object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                view?.showMessage(msg)
                done(false)
            }

            override fun OnSucceed() {
                this@CommentsPresenter.commentsCount = mCommentsTotalCount
                // The span is set before the header is inserted, so only comment rows get it.
                mComments.forEach { it.layoutSpanSize = 6 }
                val roleView = view
                if (roleView != null) {
                    (mComments as ArrayList<IRole>).let {
                        // The header goes into the comment list itself, and only on the first
                        // page.
                        if (page == 0) {
                            it.add(0, BlockTitleInfo.newInstance(Res.str(R.string.comment)))
                        }
                        roleView.showRoles(it)
                    }
                }
                done(true)
            }

        }
        if (page == 0) {
            val artInfo: WebViewFragment.WebPageInfo? = article
            // Video articles skip the body. When there is no parsed HTML, the article's images are
            // shown instead of the article row.
            if (artInfo != null && artInfo.nonVideo) {
                val list = arrayListOf<IRole>()
                article?.let { art ->
                    val doc = art.parsedHtml
                    if (doc.isNullOrEmpty()) {
                        list.addAll(BigImageHolder.getBigImageInfos(art.imgs))
                    } else {
                        list.add(art)
                    }
                }
                view?.showRoles(list)
            }
        }

        if (page == 0) {
            var roles: ArrayList<IRole> = arrayListOf()
            article?.let { artInfo ->
                // related videos are embedded in the page script as "siblingList = [...]"
                var siblingString: String = HtmlHelper.substringBetween(artInfo.rawHtml, "siblingList = [", "];", false) ?: ""
                if (siblingString.isNotBlank()) {
                    // The match starts after the opening bracket and ends before "];". For
                    // example, {a},{b} becomes [{a},{b}] again before JSON parsing.
                    siblingString = "[$siblingString]"
                    val siblings = JsonHelper.parseArrayOrEmpty(siblingString)
                    ToutiaoSpider().parseSiblingList(siblings, roles)
                }
                // The header is added only when at least one sibling was parsed.
                if (roles.size > 0) {
                    roles.add(0, BlockTitleInfo.newInstance(Res.str(R.string.title_video_relate)))
                    view?.showRoles(roles)
                }
            }

        }

        // This request is sent after the first-page rows are shown synchronously. It uses page + 1
        // because the presenter counts pages from 0.
        CommentAPI.getComments(title, subtitle, code, page + 1, back)
    }
}
