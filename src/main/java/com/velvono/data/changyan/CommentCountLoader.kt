/*
 * Once every topic's comment_id is filled in, this callback fetches comment counts for all topics
 * in one batch request and copies each returned total and like count onto the matching
 * CommentInfo. It wraps another OnSocialCallBack. Failures pass straight through to it. On
 * success, the counted topics are appended to the wrapped callback's mComments before its
 * OnSucceed runs. The ids are both the request keys and the lookup keys, so OnSucceed here must
 * only be triggered after they are set.
 */
package com.velvono.data.changyan

import com.velvono.data.info.CommentInfo
import com.velvono.data.info.base.IRole
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.TopicsCountResp
import com.zyyoona7.lib.logd

/**
 * 加载完所有topic后调用
 */
class CommentCountLoader(
        /**
         * topics 的集合
         */
        val topicInfos: ArrayList<CommentInfo>,
        private val callback: OnSocialCallBack) : OnSocialCallBack() {
    override fun OnSucceed() {
        /*
       批量获取评论条数
        */
        val topics = ArrayList<Long>()
        // Each info is tagged as a TOPIC and its id is queued in list order. Duplicate infos send
        // duplicate ids, and each of them is later counted and added separately.
        topicInfos.forEach {
            it.type = IRole.TYPE.TOPIC
            topics.add(it.comment_id)
        }
        CySdk.INSTENCE!!.getCommentCount(null, null, topics, object : CyanRequestListener<TopicsCountResp> {
            override fun onRequestFailed(e: CyanException?) {
                // A null exception is reported as an empty message.
                callback.OnFail(e?.error_msg ?: "")
            }

            override fun onRequestSucceeded(resp: TopicsCountResp?) {
                topicInfos.forEach {
                    // The result map is keyed by the id as a decimal string, so comment_id 1234 is
                    // looked up as "1234". A null response or a missing entry skips that topic,
                    // and it is not added to mComments.
                    val count = resp?.result?.get(it.comment_id.toString())
                    if (count != null) {
                        it.replyCount = count.sum.toString()
                        it.praiseCount = count.likes.toString()
                        logd("sid=${count.sid} sum=${count.sum} comments=${count.comments} " +
                                "shares=${count.shares} likes=${count.likes} parts=${count.parts}")

                        callback.mComments.add(it)
                    }
                }
                // Success is reported even when no topic matched or the response was null.
                callback.OnSucceed()
            }
        })
    }

    override fun OnFail(msg: String) {
        callback.OnFail(msg)
    }
}
