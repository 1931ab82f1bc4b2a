/*
 * One handler exists per topic, and each stores the id it receives on its own CommentInfo. All
 * handlers share one counter, and the handler that finds the counter at the last index fires
 * callback.OnSucceed once.
 */
package com.velvono.data.changyan

import com.velvono.data.info.CommentInfo
import java.util.concurrent.atomic.AtomicReference

/**
 * 每个topic加载完成后都会调用，最后一个完成时回调callback
 */
class TopicIdCollector(val info: CommentInfo, val index: AtomicReference<Int?>, val topicInfos: ArrayList<CommentInfo>,
                                    val callback: OnSocialCallBack) : (Long, String) -> Unit {
    override fun invoke(commentID: Long, error: String) {
        info.comment_id = commentID
        // The counter is read before it is incremented. If it starts at 0 with three topics, the
        // third reply sees 2 and fires. The error text is ignored, so a 0 id is still stored.
        if (index.get() == topicInfos.size - 1) {
            callback.OnSucceed()
        }
        index.set(index.get()!! + 1)
    }
}
