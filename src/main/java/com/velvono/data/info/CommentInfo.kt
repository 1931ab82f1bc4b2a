/*
 * Turns changyan SDK comment entities into IRole rows. Each entry point (init for Comment,
 * initRecive and initSend) first calls setContent to decode the text and topic fields. It then
 * delegates to the full init, which fills the author, time, counts, nested replies and attachments
 * and returns whatever LoginAPI.formatUserInfo gives back. Attachments travel as one encoded
 * string: the first attachment URL followed by the metadata. That string is trimmed by
 * formatEncodeData, then split into an image-URL part before FlagJson and a JSON part from
 * FlagJson onward.
 */
package com.velvono.data.info

import com.alibaba.fastjson.JSONObject
import com.velvono.data.changyan.LoginAPI
import com.velvono.data.info.base.IComment
import com.velvono.data.info.base.IRole
import com.velvono.util.JsonHelper
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.entity.Attachment
import com.sohu.cyan.android.sdk.entity.Comment
import com.sohu.cyan.android.sdk.entity.Passport
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment
import com.sohu.cyan.android.sdk.entity.ReplySendComment
import com.zyyoona7.lib.format2DateString
import com.zyyoona7.lib.logd
import java.io.Serializable

open class CommentInfo : IComment, IRole, Serializable {

    var comment_id: Long = 0

     /**
      * Parsed JSON attachment data; it is assigned only by parseJson and stays null until that
      * runs.
      */
     var mJsonData: JSONObject? = null
    override var time_long: Long = 0
    var top_floor_comment_id: Long = 0

    override var type: IRole.TYPE = IRole.TYPE.COMMENT
    override var layoutSpanSize: Int = 6
    override var key: String = ""
    override var cover: String = ""
    override var name: String = ""
    override var time: String = ""
    override var content: String = ""
    override var imgs: ArrayList<String> = ArrayList<String>()
    override var imgsSmall: ArrayList<String> = ArrayList<String>()
    override var praiseCount: String = ""
    override var replyCount: String = ""
    var contact :String  = ""

    override var includeAd: Boolean = true
    /**
     * Nested replies, appended by init with one entry for each child Comment.
     */
    var replays: ArrayList<CommentInfo> = ArrayList<CommentInfo>()


    var topicKey: String = ""
    var topicUrl: String = ""
    var isv_id: String = ""
    var topicTitle: String = ""
    var replied_content: String = ""
    /**
     * Only positive values make this true, so both the default -1 and an index of 0 read as not a
     * reply.
     */
    val isReplay: Boolean get() {
        return mReplayIndex > 0
    }

    var mReplayIndex: Int = -1

    fun init(inType: IRole.TYPE,
                  inPassPort: Passport,
                  comment_id: Long,
                  createTime: Long,
                  supportCount: Int,
                  commentCount: Int,
                  attachments: List<Attachment>?, comments: List<Comment>? = ArrayList()
                  , meta:String = ""): CommentInfo {
        type = inType
        val avatar: String? = inPassPort.img_url ?: ""

        isv_id = inPassPort.isv_refer_id ?: ""
        cover = avatar ?: ""
        name = LoginAPI.decodeContent(inPassPort.nickname ?: "")
        contact = LoginAPI.getContact(inPassPort.profile_url ?: "")
        this.comment_id = comment_id
        time = createTime.format2DateString()



        // A count of 0 becomes an empty string and any other count becomes its decimal text, e.g.
        // supportCount 3 gives "3".
        praiseCount = when (supportCount == 0) {
            true -> ""
            else -> supportCount.toString()
        }
        replyCount = when (commentCount == 0) {
            true -> ""
            else -> commentCount.toString()
        }
        // Each child is converted recursively through init(Comment) and appended to replays, which
        // is never cleared here.
        comments?.forEach { replays.add(CommentInfo().init(it)) }

        // Only the url of the first attachment is used; a null or empty list gives an empty
        // string.
        var urls: String = when (attachments == null) {
            true -> ""
            else -> when (attachments.isEmpty()) {
                true -> ""
                else -> attachments[0].url
            }
        }

        parserAttachments(urls,meta)
        return LoginAPI.formatUserInfo(this)
    }

    fun init(c: Comment): CommentInfo {

        setContent(c.content, "content")

        // The reply count is the size of the nested comments list, and the same list is passed on
        // so that each child becomes a reply entry.
        return init(IRole.TYPE.COMMENT, c.passport, c.comment_id, c.create_time, c.support_count, c.comments.size, c.attachments, c.comments,c.metadata)
    }

    fun initRecive(c: ReplyRcvComment): CommentInfo {
        setContent(c.content, "recive", c.replied_content, c.topic_source_id, c.topic_title, c.topic_url)
        // Received and sent replies pass zero counts and no nested comments, so praiseCount and
        // replyCount end up empty and meta falls back to its empty default.
        return init(IRole.TYPE.RECEIVE, c.passport, c.comment_id, c.create_time, 0, 0, c.attachments)
    }

    fun initSend(c: ReplySendComment): CommentInfo {
        setContent(c.content, "send", "", c.topic_source_id, c.topic_title, c.topic_url)
        return init(IRole.TYPE.SEND, c.passport, c.comment_id, c.create_time, 0, 0, c.attachments)
    }

    /**
     * Makes two passes, first looking for FlagImg and then FlagJson, and cuts s at a keyword found
     * after position 0 unless the result already starts with FlagImg. Example: "ab"+FlagImg+"x"
     * becomes FlagImg+"x", and the FlagJson pass then leaves it alone. Without an image flag, the
     * leading text before FlagJson is dropped instead, and a flag already at index 0 leaves s
     * unchanged.
     */
    private fun formatEncodeData(s: String): String {
        var result: String = s;
        (0 until 2).forEach {
            var keyWord: String = LoginAPI.FlagJson
            if (it == 0) {
                keyWord = LoginAPI.FlagImg
            }
            var index = s.indexOf(keyWord, 0, false)
            if (index > 0 && !result.startsWith(LoginAPI.FlagImg)) {
                result = s.substring(index)
            }
        }
        return result
    }



    /**
     * Splits the decoded string on '@', skips empty pieces and appends each URL to both imgs and
     * imgsSmall, so repeated calls add duplicates.
     */
    fun parseImageUrls(encodeData: String) {
        var result: String = LoginAPI.decodeUrls(encodeData)
        logd("encode=" + encodeData + " decode=" + result, LogTags.tag())
        val urls = result.split("@")
        urls.forEach {
            if (it.length > 0) {
                imgs.add(it)
                imgsSmall.add(it)
            }
        }
    }

    fun  parseJson( encodeData: String){
        var result: String = LoginAPI.decodeJson(encodeData)
        logd("encode=" + encodeData + " decode=" + result, LogTags.tag())
        mJsonData =  JsonHelper.parseObjectOrNull(result)
    }



    /**
     * The image part is everything before FlagJson, or the whole string when there is none. The
     * JSON part starts at FlagJson, with the flag included.
     */
    fun parserAttachments(encodeUrl: String  , meta: String? = ""):Unit {
        var metaData : String = ""
        if (meta != null){
            if(meta.equals("metadata")){// the placeholder value "metadata" is treated as empty
                metaData = ""
            }else{
                metaData = meta
            }
        }
        var encodeData: String = formatEncodeData(encodeUrl + metaData)
        if (encodeData.contains(LoginAPI.FlagImg)) {
            parseImageUrls(encodeData.substringBefore(LoginAPI.FlagJson))
        }
        if (encodeData.contains(LoginAPI.FlagJson)) {
            parseJson(encodeData.substring(encodeData.indexOf(LoginAPI.FlagJson)))
        }
    }



    /**
     * Both the content and the replied-to content are decoded through LoginAPI, while the topic
     * fields are stored as given and default to empty strings.
     */
    fun setContent(inContent: String, source: String, rContent: String = "", inTopickey: String = "", inTopicTitle: String = "", inTopicUrl: String = "") {
        topicKey = inTopickey
        topicTitle = inTopicTitle
        topicUrl = inTopicUrl
        replied_content = LoginAPI.decodeContent(rContent)
        content = LoginAPI.decodeContent(inContent)
    }


}
