/*
 * Wraps the Changyan comment SDK (CySdk) for loading topics and comments, posting comments and
 * praise, and uploading images. Each public operation either resolves a topic id first through
 * getTopicID, which uses a cached id stored under "topic_<key>", or waits for LoginAPI.afterLogin
 * before calling the SDK. Results are written into the supplied OnSocialCallBack (mComments,
 * mCommentsTotalCount or mUploadUrls) before OnSucceed is called. Topic keys get the game id plus
 * "online" appended before they reach the SDK. Image uploads run one file at a time, and each step
 * removes the head of the path list.
 */
package com.velvono.data.changyan

import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.LogTags
import com.velvono.util.PreferenceStore
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.AttachementResp
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp
import com.sohu.cyan.android.sdk.http.response.UserReplyResp
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge
import com.zyyoona7.lib.logw
import java.util.concurrent.atomic.AtomicReference

object CommentAPI {
    /**
     * Page size used by getReceiveComments, getComments and as the default for loadTopic.
     */
    val PARM_PAGE_SIZE: Int = 15

    /**
     * Default number of hot comments requested by loadTopic.
     */
    val PARM_HOT_SIZE: Int = 5

    //评论风格（是否楼层化：floor；平铺：flat；）
    val PARM_STYLE: String = "floor"

    //1 表示一级评论（默认）。 0 表示楼层化，评论没有层次，id 和 content 为对象的列表，没有子评论 此参数只有为楼层化时才生效。
    val PARM_DEPTH: Int = 1

    //N（默认 5） 表示只获取子评论的第 N 条如果为 0 ，返回的子评论 replies 数组为空
    val PARM_SUB_SIZE: Int = 5

    /**
     * Shared no-op callback used as the default by postPrise and postCommentWithLocalImg; it is a
     * var, so reassigning it changes that default for every later call.
     */
    var EmptyCallBack = object : OnSocialCallBack() {
        override fun OnSucceed() {
        }

        override fun OnFail(msg: String) {
        }
    }

    /**
     * A key containing UNIQUE_FLAG has the flag replaced by "unique" and gets no suffix. Any other
     * key has its suffix stripped and then appended again, so formatting twice gives the same
     * result: with gameID "g1", both "abc" and "abcg1online" become "abcg1online".
     */
    fun formatKey(key: String): String {
        if (key.contains(UNIQUE_FLAG)) {
            return key.replace(UNIQUE_FLAG, "unique")
        }
        return unformatKey(key) + keySuffix()
    }

    /**
     * Removes every occurrence of the suffix, not only a trailing one.
     */
    fun unformatKey(key: String): String {
        return key.replace(keySuffix(), "")
    }

    fun keySuffix(): String {
        return GlobeSetting.gameID + "online"
    }

    fun getTopicID(key: String, title: String, url: String,
                   done: (topicid: Long, erro: String) -> Unit) {
        val topicid = PreferenceStore("topic_$key", GlobeSetting.BOOK_DELETE_ABLE).read(0L)
        // 0 is the read default, so it means no cached id exists for this key.
        if (topicid != 0L) {
            logd("has topic id ! no need to reload $key $topicid", LogTags.COMMENT.tag())
            done(topicid, "")
            return
        }

        // Cache miss: the topic is loaded from the SDK, and TopicIdSaver receives the result
        // together with the original done callback and key.
        loadTopic(key, title, url, TopicIdSaver(title, url, done, key))
    }

    fun postPrise(topickey: String, commentId: Long, praise: Boolean,
                  socialCallBack: OnSocialCallBack = EmptyCallBack) {
        logd("start postPrise key=$topickey comment id $commentId praise=$praise", LogTags.COMMENT.tag())

        // The praise request is only built once login has completed.
        LoginAPI.afterLogin(PrisePoster(socialCallBack, topickey, commentId, praise))
    }

    fun getReply(key: String, commentId: Long, page: Int, socialCallBack: OnSocialCallBack) {
        logd("start getReply key=$key comment id $commentId page=$page", LogTags.COMMENT.tag())

        // Resolves the topic id with an empty title and url, so a cache miss loads the topic
        // without them.
        getTopicID(key, "", "", ReplyLoader(socialCallBack, commentId, page, key))
    }


    fun getReceiveComments(page: Int, socialCallBack: OnSocialCallBack) {
        logd("start getReceiveComments", LogTags.COMMENT.tag())

        LoginAPI.afterLogin(object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                socialCallBack.OnFail(msg)
            }

            override fun OnSucceed() {
                CySdk.INSTENCE!!.getUserNewReply(page, PARM_PAGE_SIZE, object : CyanRequestListener<UserReplyResp> {
                    override fun onRequestSucceeded(resp: UserReplyResp?) {
                        // A null response counts as zero total and zero replies; replies are
                        // appended to mComments, which is not cleared here.
                        socialCallBack.mCommentsTotalCount = resp?.total_num ?: 0
                        val replies = resp?.replies ?: ArrayList()

                        for (cmt in replies) {
                            socialCallBack.mComments.add(CommentInfo().apply {
                                topicKey = key
                            }.initRecive(cmt))
                        }
                        logd("start getReceiveComments total num = ${resp?.total_num}  size =${resp?.replies?.size} total=${socialCallBack.mCommentsTotalCount}", LogTags.COMMENT.tag())
                        socialCallBack.OnSucceed()
                    }

                    override fun onRequestFailed(e: CyanException?) {
                        loge("start getReceiveComments", LogTags.COMMENT.tag())
                        // A null exception is reported as an empty message.
                        socialCallBack.OnFail(e?.error_msg ?: "")
                    }
                })
            }

        })
    }

    fun postComment(commentId: Long, replyId: Long, value: String, urls: ArrayList<String>, callback: OnSocialCallBack) {
        LoginAPI.afterLogin(CommentPoster(callback, value, commentId, replyId, urls))
    }

    fun loadTopicIds(topicInfos: ArrayList<CommentInfo>, callback: OnSocialCallBack) {
        // One counter shared by every TopicIdCollector, starting at 0. With an empty list the loop
        // never runs and the callback is never called.
        val topicsLoaded = AtomicReference<Int?>(0)
        for (info in topicInfos) {
            // Every entry is marked as a topic before its id lookup starts.
            info.type = IRole.TYPE.TOPIC
            this.getTopicID(info.topicKey, info.topicTitle, "",
                    TopicIdCollector(info, topicsLoaded, topicInfos, callback))
        }
    }

    /**
     * 多个话题 topic
     */
    fun loadTopics(topicInfos: ArrayList<CommentInfo>, callback: OnSocialCallBack) {
        // Ids are resolved first, and CommentCountLoader wraps the caller's callback for the next
        // stage.
        loadTopicIds(topicInfos, CommentCountLoader(topicInfos, callback))
    }


    /**
     * 加载话题
     */
    fun loadTopic(key: String, title: String, url: String, callback: OnSocialCallBack,
                  hotSize: Int = PARM_HOT_SIZE, pageSize: Int = PARM_PAGE_SIZE) {
        // Only the SDK receives the formatted key; TopicLoadListener is given the raw key.
        CySdk.INSTENCE!!.loadTopic(formatKey(key), url,
                title, "", pageSize, hotSize, PARM_STYLE, "", PARM_DEPTH, PARM_SUB_SIZE,
                TopicLoadListener(callback, key, title, url))
    }


    /**
     * Title fallback order: explicit title, then the key with the suffix removed, then "".
     */
    fun getTopicTitle(info: CommentInfo?): String {
        return when {
            info == null -> ""
            info.topicTitle.isNotEmpty() -> info.topicTitle
            info.topicKey.isNotEmpty() -> unformatKey(info.topicKey)
            else -> ""
        }
    }

    fun postCommentWithLocalImg(mTopckey: String, mTopicTitle: String, mTopicUrl: String,
                                commentId: Long, value: String, urls: ArrayList<String> = ArrayList(), callback: OnSocialCallBack = EmptyCallBack,
                                progress: (Int) -> Unit = NoProgress) {
        // Reports 0 before any upload. The urls list is consumed by uploadPics, so the caller's
        // list is empty afterwards.
        progress(0)
        uploadPics(urls, onSocialCallBack = UploadedCommentPoster(mTopckey, mTopicTitle, mTopicUrl,
                callback, commentId, value), progress = progress)

    }

    fun getSendComments(page: Int, socialCallBack: OnSocialCallBack) {
        logd("start getSendComments", LogTags.COMMENT.tag())
        LoginAPI.afterLogin(SendCommentsLoader(socialCallBack, page))
    }

    fun getComments(key: String, title: String, url: String, page: Int, socialCallBack: OnSocialCallBack) {

        logd("start load comments key=$key page=$page title=$title url=$url", LogTags.COMMENT.tag())

        // A topic id of 0 signals failure, and the accompanying error is passed on.
        getTopicID(key, title, url) { topicid: Long, error: String ->
            when {
                topicid == 0L -> socialCallBack.OnFail(error)
                else -> CySdk.INSTENCE!!.getTopicComments(topicid, PARM_PAGE_SIZE,
                        page, PARM_STYLE, "", PARM_DEPTH, PARM_SUB_SIZE,
                        object : RequsetListener<TopicCommentsResp>() {
                            override fun onFail(msg: String) {
                                loge("getComments fail $key $page ", LogTags.COMMENT.tag())
                                socialCallBack.OnFail(msg)
                            }

                            override fun onRequestSucceeded(resp: TopicCommentsResp?) {
                                // A null response counts as zero total; comments are appended to
                                // any already in mComments.
                                socialCallBack.mCommentsTotalCount = resp?.cmt_sum ?: 0

                                for (cmt in resp?.comments ?: ArrayList()) {
                                    val bean = CommentInfo().apply { topicKey = key }.init(cmt)
                                    bean.topicKey = key // init(comment) clears the key set before it
                                    socialCallBack.mComments.add(bean)
                                    // Replies are flattened into the same list, directly after
                                    // their parent comment.
                                    if (bean.replays.isNotEmpty()) {
                                        val replays = bean.replays.toList()
                                        // Each reply is numbered from 1 and linked to its
                                        // top-level comment id and topic key.
                                        val replayList = replays.mapIndexed { index, cr ->
                                            cr.mReplayIndex = index + 1
                                            cr.top_floor_comment_id = bean.comment_id
                                            cr.topicKey = key
                                            cr
                                        } as ArrayList<CommentInfo>
                                        val size = replays.size
                                        // With more than two replies, the list shows the first
                                        // reply, then a "see all" placeholder holding the middle
                                        // ones, then the last reply. For 5 replies, subList1 is
                                        // indices 1..3 (3 items) and subList2 is index 4 only.
                                        // With two or fewer replies, all of them are added.
                                        if (size > 2) {
                                            val subOneComment = replayList[0]
                                            val subList2 = replayList.subList(size - 2 + 1, size)
                                            val subList1 = replayList.subList(1, size - 2 + 1)
                                            socialCallBack.mComments.add(subOneComment)
                                            val infoSubList1 = CommentInfo().apply {
                                                this.replays.addAll(subList1)
                                                // Every "x" in the hint string is replaced by the
                                                // hidden reply count.
                                                this.name = Res.str(R.string.hint_see_all).replace("x", "${subList1.size}")
                                                this.type = IRole.TYPE.COMMENT_SEE_ALL
                                            }
                                            socialCallBack.mComments.add(infoSubList1)
                                            socialCallBack.mComments.addAll(subList2)
                                        } else {
                                            socialCallBack.mComments.addAll(replayList)
                                        }
                                    }
                                }

                                logd("getComments succeed key=$key page=$page result=${resp?.comments?.size} total=${socialCallBack.mCommentsTotalCount}", LogTags.COMMENT.tag())
                                socialCallBack.OnSucceed()
                            }
                        })
            }
        }
    }


    fun postJsonData(mTopckey: String, mTopicTitle: String, mTopicUrl: String, content: String, json: String, callback: OnSocialCallBack) {
        // The JSON post runs only after the topic id is known, whether from the cache or a fresh
        // load.
        getTopicID(mTopckey, mTopicTitle, mTopicUrl, JsonDataPoster(callback, mTopicTitle, json, content))
    }


    /**
     * Holds an image flag and a data string; getMetaData returns the data unchanged.
     */
    class PostDataMgr {
        var mIsImage = false
        var mData = ""

        fun getMetaData(): String {
            return mData
        }
    }


    /**
     * Marker that makes formatKey skip the game suffix.
     */
    var UNIQUE_FLAG = "@[*unique=]@"
    /**
     * Joins the urls with "@" and no trailing separator, e.g. ["a","b","c"] gives "a@b@c" and an
     * empty list gives "". The joined string is then encoded by LoginAPI.encodeUrls.
     */
    fun formatAttachUrls(urls: ArrayList<String>): String {
        var decodeUrl: String = ""
        for (i in 0..urls.size - 1) {
            decodeUrl += if (i == 0) {
                urls[i]
            } else {
                "@" + urls[i]
            }
        }
        return LoginAPI.encodeUrls(decodeUrl)
    }

    fun uploadPic(filePath: String, listener: CyanRequestListener<AttachementResp>) {
        // The upload only starts after login.
        LoginAPI.afterLogin(PicUploader(listener, filePath))
    }

    fun uploadPics(filePaths: ArrayList<String>, onSocialCallBack: OnSocialCallBack, uploadUrls: ArrayList<String> = ArrayList(), progress: (Int) -> Unit = NoProgress) {
        // Base case of the upload chain: once no paths remain, the collected urls are stored on
        // the callback and success is signalled, which also happens immediately for an empty list.
        if (filePaths.size == 0) {
            onSocialCallBack.mUploadUrls = uploadUrls
            onSocialCallBack.OnSucceed()
            return
        }

        // The current path is held in a reference that is passed to NextPicUploader together with
        // the shrinking path list.
        val filePath = AtomicReference<String?>("")
        if (filePaths.size > 0) {
            filePath.set(filePaths[0])
            filePaths.removeAt(0)
        }
        logd("upload path" + filePath.get(), LogTags.COMMENT.tag())
        uploadPic(filePath.get() as String,
                NextPicUploader(onSocialCallBack, uploadUrls, filePath, progress, filePaths))
    }

    /**
     * Turns every SDK failure into a message with error_msg and error_code, logs it as a warning
     * and forwards it to onFail. Subclasses supply onRequestSucceeded and onFail.
     */
    abstract class RequsetListener<T>() : CyanRequestListener<T> {
        override fun onRequestFailed(e: CyanException?) {
            val msg = "onRequestFailed msg=${e?.error_msg} code=${e?.error_code}"
            logw(msg)
            onFail(msg)
        }

        abstract fun onFail(msg: String)

    }
}
