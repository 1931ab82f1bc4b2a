/*
 * Handles a topic id result by loading one page of replies to commentID. A zero topic id forwards
 * the error to socialCallBack. Otherwise CySdk requests PARM_PAGE_SIZE replies for the given page
 * with PARM_STYLE. Each reply becomes a CommentInfo typed as REPLY and is appended to
 * socialCallBack.mComments, and then OnSucceed is called. key is used only in log lines.
 */
package com.velvono.data.changyan

import com.velvono.data.info.CommentInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.LogTags.COMMENT
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.CommentReplyResp
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge

class ReplyLoader(val socialCallBack: OnSocialCallBack,
                                private val commentID: Long,
                                private val page: Int,
                                private val key: String) : (Long, String) -> Unit {
    override fun invoke(topicID: Long, error: String) {
        if (topicID == 0L) {
            socialCallBack.OnFail(error)
        } else {
            CySdk.INSTENCE!!.commentReplies(topicID, commentID, CommentAPI.PARM_PAGE_SIZE, page, CommentAPI.PARM_STYLE, object : CyanRequestListener<CommentReplyResp> {
                override fun onRequestFailed(e: CyanException?) {
                    // A null exception leads to an empty message being forwarded.
                    loge("getReplys fail ${key} ${page} ", COMMENT.tag())
                    socialCallBack.OnFail(e?.error_msg ?: "")
                }

                override fun onRequestSucceeded(resp: CommentReplyResp?) {
                    logd("getReplys succeed key=$key comment id $commentID page=$page result=${resp?.comments?.size}", COMMENT.tag())

                    // Replies are appended, not swapped in, so reusing one callback for several
                    // pages collects all of them. A null response adds nothing but still reports
                    // success.
                    resp?.comments?.forEach {
                        socialCallBack.mComments.add(CommentInfo().init(it).apply {
                            type = IRole.TYPE.REPLY
                        })
                    }
                    socialCallBack.OnSucceed()
                }
            })
        }
    }
}
