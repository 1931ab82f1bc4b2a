/*
 * Handles the result of a topic id lookup. A zero id means failure and its error is forwarded.
 * Otherwise it goes through LoginAPI.afterLogin, and after a successful login it submits a comment
 * to that topic. The plain content is sent as the text, and the encoded json goes in the
 * attachment argument. Every outcome, including the size check and a login failure, ends in
 * exactly one call on callback.
 */
package com.velvono.data.changyan

import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.util.LogTags.COMMENT
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.http.response.SubmitResp
import com.zyyoona7.lib.logd

class JsonDataPoster(val callback: OnSocialCallBack,
                                    val mTopicTitle: String,
                                    val json: String,
                                    val content: String) : (Long, String) -> Unit {
    override fun invoke(topicID: Long, error: String) {
        // Zero is the failure signal, matching TopicIdSaver, which passes 0 with the message when
        // loading fails.
        if (topicID == 0L) {
            callback.OnFail(error)
        } else {
            LoginAPI.afterLogin(object : OnSocialCallBack() {
                override fun OnSucceed() {
                    logd("postJsonData ${mTopicTitle}  $json", COMMENT.tag())
                    val jsonEncode = LoginAPI.encodeJson(json)
                    // The limit applies to the encoded length, so json that grows when encoded can
                    // fail even if its raw form is shorter. A length of 511 is sent; 512 is
                    // rejected.
                    if (jsonEncode.length >= 512) {
                        callback.OnFail(Res.str(R.string.hint_text_limit))
                        return
                    }
                    // Reply id 0 makes this a top-level comment. Unlike CommentPoster, the content
                    // is passed without LoginAPI.encodeContent.
                    CySdk.INSTENCE!!.submitComment(topicID, content, 0, "", 42, 0f, jsonEncode, object : CommentAPI.RequsetListener<SubmitResp>() {

                        override fun onFail(msg: String) {
                            logd("postComment fail", COMMENT.tag())
                            callback.OnFail(msg)
                        }

                        override fun onRequestSucceeded(resp: SubmitResp?) {
                            logd("postComment succeed", COMMENT.tag())
                            callback.OnSucceed()
                        }
                    })
                }

                override fun OnFail(msg: String) {
                    callback.OnFail(msg)
                }
            })
        }
    }
}
