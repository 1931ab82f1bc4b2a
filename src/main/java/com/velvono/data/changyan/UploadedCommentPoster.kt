/*
 * When triggered, this callback resolves the topic id for the key, title and url through
 * CommentAPI.getTopicID. It then posts value as a reply to replayid with the mUploadUrls held by
 * this callback. Those urls must be set on this instance before OnSucceed runs.
 */
package com.velvono.data.changyan

class UploadedCommentPoster(val mTopckey: String,
                                                val mTopicTitle: String,
                                                val mTopicUrl: String,
                                                val callback: OnSocialCallBack,
                                                val replayid: Long,
                                                val value: String) : OnSocialCallBack() {

    override fun OnFail(msg: String) {
        callback.OnFail(msg)
    }

    override fun OnSucceed() {
        CommentAPI.getTopicID(mTopckey, mTopicTitle, mTopicUrl) { topicID, error ->
            if (topicID == 0L) {
                callback.OnFail(error)
            } else {
                CommentAPI.postComment(topicID, replayid, value, mUploadUrls, callback)
            }
        }
    }
}
