/*
 * Receives the topic load response and fills the wrapped callback. It sets the topic id, appends
 * the hot comments and the regular comments as CommentInfo objects, and then calls OnSucceed on
 * that callback. Request failures are forwarded as messages.
 */
package com.velvono.data.changyan

import com.velvono.data.info.CommentInfo
import com.velvono.util.LogTags.COMMENT
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp
import com.zyyoona7.lib.logd

class TopicLoadListener(private val callback: OnSocialCallBack, private val key: String,
                                 private val title: String, private val url: String) : CommentAPI.RequsetListener<TopicLoadResp>() {
    override fun onFail(msg: String) {
        callback.OnFail(msg)
    }

    override fun onRequestSucceeded(resp: TopicLoadResp?) {
        logd("loadTopic key=$key title=$title url=$url", COMMENT.tag())
        with(callback) {
            // A missing response or topic_id becomes 0. TopicIdSaver then hands that 0 to handlers
            // such as ReplyLoader and JsonDataPoster, which treat it as failure with an empty
            // error.
            mTopic.id = resp?.topic_id ?: 0L
            resp?.hots?.forEach { mHotComments.add(CommentInfo().init(it)) }
            resp?.comments?.forEach { mComments.add(CommentInfo().init(it)) }
            OnSucceed()
        }
    }
}
