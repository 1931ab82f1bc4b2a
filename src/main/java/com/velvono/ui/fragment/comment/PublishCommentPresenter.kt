/*
 * Builds the form for publishing a comment and posts the result. load creates a PublishItemInfo
 * from mPublishKey on a background thread, tags it with the game key and assembles the list of
 * items, then shows them on the UI thread. publishComment uses the publishInfo that load stored,
 * so it posts nothing until a load has assigned it.
 */
package com.velvono.ui.fragment.comment

import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.PublishItemInfo
import com.velvono.data.info.base.IRole
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.RoleContracts.RoleView
import com.velvono.ui.fragment.publish.PublishFragment
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PublishCommentPresenter : BasePresenter<RoleView>() {
    var publishInfo: PublishItemInfo? = null
    var gameInfo: BaseGameInfo? = null
    var mPublishKey = ""

    companion object TopicKeyBuilder {
        // Appends the role key to the topic key when one is set
        fun buildKey(topicKey: String, roleKey: String): String {
            // For example, topic "news" with role "g7" gives "news_g7", while a blank or
            // whitespace-only role gives "news" unchanged.
            return if (roleKey.isNotBlank()) "${topicKey}_$roleKey" else topicKey
        }
    }

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)

        doAsync {
            val items = ArrayList<IRole>()
            publishInfo = PublishItemInfo.newInstance(mPublishKey)
            publishInfo?.mGameItemKey = gameInfo?.key ?: ""

            publishInfo?.run {
                // Only the first page has content. Later pages show an empty list but still report
                // success.
                if (page == 0) {
                    items.add(BlockTitleInfo.newInstance(topicTitle))

                    // The order is fixed: block title, then an image picker only when the info has
                    // an "imgs" key, then the form item itself, then hints and hint images.
                    if (hasKey("imgs")) {
                        val imgBox = PublishFragment.SelectImgInfo()
                        imgBox.name = mImageDes
                        items.add(imgBox)
                    }

                    items.add(this)

                    // Each hint becomes a block title from its toString. When mHints is null, no
                    // hint titles are added.
                    mHints?.let { it.mapTo(items) { BlockTitleInfo.newInstance(it.toString(), 6) } }
                    items.addAll(mHintImgs)
                }
            }

            uiThread {
                view?.showRoles(items)
                done(true)
            }
        }
    }

    fun publishComment(json: String, content: String, callback: OnSocialCallBack) {
        publishInfo?.run {
            CommentAPI.postJsonData(topicKey, topicTitle, "", content, json, callback)

            // The second post, to the combined key, uses EmptyCallBack, so only the first post's
            // outcome reaches the caller's callback.
            if (mGameItemKey.isNotBlank()) CommentAPI.postJsonData(TopicKeyBuilder.buildKey(topicKey, mGameItemKey), topicTitle, "", content, json, CommentAPI.EmptyCallBack)
        }
    }
}
