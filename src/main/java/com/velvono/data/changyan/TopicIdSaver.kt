/*
 * Adapts the end of a topic load to a (Long, String) handler. A failure passes 0 and the message
 * to done. A success passes mTopic.id and an empty error, then caches that id in a PreferenceStore
 * entry named "topic_" plus key.
 */
package com.velvono.data.changyan

import com.velvono.util.LogTags.COMMENT
import com.velvono.data.GlobeSetting
import com.velvono.util.LogTags
import com.velvono.util.PreferenceStore
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge

/**
 * 获取topic id后回调done，成功时缓存该id
 */
class TopicIdSaver(private val title: String, private val url: String, private val done: (Long, String) -> Unit,
                                  private val key: String) : OnSocialCallBack() {
    override fun OnFail(msg: String) {
        loge("loadTopic fail $msg", COMMENT.tag())
        done(0, msg)
    }

    override fun OnSucceed() {
        logd("loadTopic succeed ${mTopic.id}  title=$title url=$url", COMMENT.tag())
        done(mTopic.id, "")
        // The id is written only after done has returned. A zero id from a load without a topic_id
        // is cached as well.
        PreferenceStore("topic_$key", GlobeSetting.BOOK_DELETE_ABLE).write(mTopic.id)
    }
}
