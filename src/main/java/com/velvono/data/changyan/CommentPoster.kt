/*
 * When triggered, this callback checks the comment's length and submits it to the given topic
 * through CySdk, optionally as a reply and with formatted attachment urls. The result goes to the
 * wrapped callback. Failures that reach this object, from the length check or from the request
 * listener, are forwarded unchanged.
 */
package com.velvono.data.changyan

import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.util.LogTags.COMMENT
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.http.response.SubmitResp
import com.zyyoona7.lib.logd

class CommentPoster(private val callback: OnSocialCallBack,
                                   private val value: String,
                                   private val topicid: Long,
                                   private val replayid: Long,
                                   private val urls: ArrayList<String>) : OnSocialCallBack() {
    override fun OnFail(msg: String) {
        callback.OnFail(msg)
    }

    override fun OnSucceed() {
        // The limit applies to the raw text before encoding. With 199 characters the comment is
        // sent; with 200 the limit hint is reported and no request is made.
        if (value.length >= 200) {
            callback.OnFail(Res.str(R.string.hint_text_limit))
            return
        }
        logd("postComment $topicid replyid$replayid $value ${CommentAPI.formatAttachUrls(urls)}", COMMENT.tag())
        // The encoded content is sent, not the raw value. The attachment string is built again
        // here rather than reused from the log line.
        CySdk.INSTENCE!!.submitComment(topicid, LoginAPI.encodeContent(value), replayid, "", 42, 0f, CommentAPI.formatAttachUrls(urls), object : CommentAPI.RequsetListener<SubmitResp>() {
            override fun onFail(msg: String) {
                logd("postComment fail $topicid $msg", COMMENT.tag())
                callback.OnFail(msg)
            }

            override fun onRequestSucceeded(resp: SubmitResp?) {
                logd("postComment succeed $topicid $value", COMMENT.tag())
                callback.OnSucceed()
            }
        })
    }
}
