/*
 * Performs a comment like as a chain of callbacks, used wherever an OnSucceed/OnFail pair is
 * expected. On success it resolves topickey to a topic id through CommentAPI.getTopicID and sends
 * a DING action for commentID. The returned count goes into socialCallBack.mPraiseCount before
 * socialCallBack.OnSucceed is called. Every failure along the way reaches socialCallBack.OnFail.
 */
package com.velvono.data.changyan

import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.api.CyanSdk
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.CommentActionResp
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge

class PrisePoster(val socialCallBack: OnSocialCallBack, val topickey: String, val commentID: Long, val praise: Boolean) : OnSocialCallBack() {
    override fun OnFail(msg: String) {
        socialCallBack.OnFail(msg)
    }

    override fun OnSucceed() {
        CommentAPI.getTopicID(topickey, "", "") { topicId: Long, error: String ->
            if (topicId == 0L)
                // A topic id of 0 means the lookup failed, and its error text is passed on.
                socialCallBack.OnFail(error)
            else {
                CySdk.INSTENCE!!.commentAction(topicId, commentID, CyanSdk.CommentActionType.DING, object : CyanRequestListener<CommentActionResp> {
                    override fun onRequestFailed(e: CyanException?) {
                        loge("start postPrise fail! key=$topickey comment id $commentID praise=$praise", LogTags.tag())
                        socialCallBack.OnFail(e?.error_msg ?: "")
                    }

                    override fun onRequestSucceeded(resp: CommentActionResp?) {
                        logd("start postPrise succeed! key=$topickey comment id $commentID praise=$praise", LogTags.tag())
                        // Set before OnSucceed so the callback can read it. A null response stores
                        // 0.
                        socialCallBack.mPraiseCount = resp?.count ?: 0
                        socialCallBack.OnSucceed()
                    }
                })
            }
        }
    }
}
