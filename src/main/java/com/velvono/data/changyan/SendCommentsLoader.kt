/*
 * Once triggered, this callback fetches one page of the comments the current user has sent. It
 * stores the server's total count on the wrapped callback. Each returned comment is converted with
 * initSend and appended to mComments. Failures, whether forwarded to this object or from the
 * request, reach the wrapped callback as messages.
 */
package com.velvono.data.changyan

import com.velvono.data.info.CommentInfo
import com.velvono.util.LogTags.COMMENT
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.UserCommentResp
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge

/**
 * 成功后拉取用户已发送的评论
 */
class SendCommentsLoader(val socialCallBack: OnSocialCallBack, private val page: Int) : OnSocialCallBack() {
    override fun OnFail(msg: String) {
        socialCallBack.OnFail(msg)
    }

    override fun OnSucceed() {
        CySdk.INSTENCE!!.getUserComments(page, CommentAPI.PARM_PAGE_SIZE, object : CyanRequestListener<UserCommentResp> {
            override fun onRequestSucceeded(resp: UserCommentResp?) {
                // The total is set before any comments are added. It becomes 0 when the response
                // or its total is missing.
                socialCallBack.mCommentsTotalCount = resp?.total_number ?: 0
                resp?.comments?.forEach {
                    // topicKey is assigned on the new CommentInfo before initSend runs on it.
                    socialCallBack.mComments.add(CommentInfo().apply {
                        topicKey = key
                    }.initSend(it))
                }
                logd("start getSendComments size = ${resp?.comments?.size}  total=${socialCallBack.mCommentsTotalCount}", COMMENT.tag())
                socialCallBack.OnSucceed()
            }

            override fun onRequestFailed(e: CyanException?) {
                loge("start getSendComments", COMMENT.tag())
                socialCallBack.OnFail(e?.error_msg ?: "")
            }
        })
    }
}
