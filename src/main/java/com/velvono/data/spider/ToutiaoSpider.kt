/*
 * Fetches search results as JSON, turns each entry into an article, video or image-group role, and
 * returns them sorted. load builds the request from a page offset and the URL-encoded key, loads
 * it, and passes the "data" array to parse. Both parse and parseSiblingList call createRole to
 * choose the concrete type, then fill the same shared fields on it. parse drops entries that have
 * neither a media creator id nor a media name, while parseSiblingList keeps every entry and then
 * trims the list to maxCount.
 */
package com.velvono.data.spider

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvono.data.info.ArticleInfo
import com.velvono.data.info.ImageInfo
import com.velvono.data.info.ParserInfo
import com.velvono.data.info.VideoInfo
import com.velvono.data.info.base.IComment
import com.velvono.data.info.base.IHtml
import com.velvono.data.info.base.IRole
import com.velvono.util.JsonHelper
import com.velvono.util.LogTags
import com.zyyoona7.lib.format2DateString
import com.zyyoona7.lib.logw
import java.net.URLEncoder

/**
 * Desc: 抓取今日头条内容
 */
class ToutiaoSpider : ISpider() {

    /**
     * The offset is 12 per page, so page 2 asks for items from 24 on. A count other than the
     * default replaces the "count=12" fragment in the request string, and fromVideo appends
     * from=video. Results are ordered by replyCount parsed as Int when sortByReplies is set,
     * otherwise newest first by time_long.
     */
    fun load(page: Int, key: String,
             fromVideo: Boolean = false,
             sortByReplies: Boolean = false,
             count: String = "count=12"): ArrayList<IRole> {
        val list = ArrayList<IRole>()

        val info = ParserInfo()
        info.parserType = SpiderTools.PARSER.TOUTIAO
        val data = SpiderTools.readRequest(info, "${12 * page}", "${URLEncoder.encode(key)}")
                .replace("count=12", count)

        val jsonObject = SpiderTools.load(
                if (fromVideo) "$data&from=video" else data)

        val jsonArray = SpiderTools.parseJsonArray(jsonObject, "data")
        parse(jsonArray, list)

        if (sortByReplies) {
            // 内部排序
            list.sortByDescending { (it as IComment).replyCount.toInt() }
        } else {
            // 内部排序
            list.sortByDescending { it.time_long }
        }

        return list
    }

    fun parse(array: JSONArray,
              result: ArrayList<IRole>) {
        for (i in 0..array.size - 1) {
            val jo = array.getJSONObject(i)
            val a = createRole(jo)
            a.name = JsonHelper.getString(jo, "title")
            // create_time is in seconds, so 1500000000 becomes 1500000000000 ms. When the field is
            // absent, getLongValue yields 0 and the raw datetime string is kept instead.
            a.time_long = jo.getLongValue("create_time") * 1000L//毫秒
            if (a.time_long == 0L)
                a.time = JsonHelper.getString(jo, "datetime")
            else
                a.time = a.time_long.format2DateString()
            a.content = JsonHelper.getString(jo, "abstract")
            // Image groups already hold their detail URLs from createRole, so a thumbnail is added
            // only when the list is still empty; middle_image is tried before image_url.
            if (a.imgs.size == 0) {
                a.imgs.add(SpiderTools.formatUrl(
                        SpiderTools.optOneOf(jo, "", "middle_image", "image_url")))
            }
            (a as IComment).replyCount = JsonHelper.getString(jo, "comments_count")
            a.praiseCount = JsonHelper.getString(jo, "digg_count")
            (a as IHtml).url = SpiderTools.optOneOf(jo, "toutiao", "article_url", "share_url",
                    "display_url", "url")
            // The url is the first present key among article_url, share_url, display_url and url,
            // with the second argument as the fallback.
            if (JsonHelper.getString(jo, "media_creator_id").isNotEmpty() ||
                    JsonHelper.getString(jo, "media_name").isNotEmpty()) {
                for (img in a.imgs)
                    // The small variant is the same URL with the /large/ path segment swapped for
                    // /list/.
                    a.imgsSmall.add(img.replace("/large/", "/list/"))
                result.add(a)
            } else {
                logw("total : " + array.size + " no add" + SpiderTools.toString(),
                        LogTags.spiderTag)
            }
        }
    }

    fun parseSiblingList(array: JSONArray,
                         result: ArrayList<IRole>,
                         maxCount: Int = 6) {
        for (i in 0..array.size - 1) {
            val jo = array.getJSONObject(i)
            val a = createRole(jo)
            a.name = JsonHelper.getString(jo, "title")
            // For sibling entries, time holds the video duration text rather than a date.
            a.time = JsonHelper.getString(jo, "video_duration_str")
            a.content = JsonHelper.getString(jo, "abstract")
            if (a.imgs.size == 0) {
                a.imgs.add(JsonHelper.getString(jo, "image_url"))
            }
            (a as IComment).replyCount = JsonHelper.getString(jo, "comments_count")
            a.praiseCount = JsonHelper.getString(jo, "digg_count")
            (a as IHtml).url = "http://www.365yg.com" + JsonHelper.getString(jo, "source_url")
            for (img in a.imgs)
                a.imgsSmall.add(img.replace("/large/", "/list/"))
            result.add(a)
        }
        // The sort covers everything already in result, not just the new entries. Items are then
        // removed from the end, so the default keeps the 6 most-replied.
        result.sortByDescending { (it as IComment).replyCount.toInt() }
        while (result.size > maxCount) {
            result.remove(result[result.lastIndex])
        }
    }

    /**
     * has_video takes precedence. Otherwise, more than one image_detail entry yields an ImageInfo
     * holding every url, and zero or one image leaves an ArticleInfo.
     */
    fun createRole(jo: JSONObject): IRole {
        var role = ArticleInfo() as IRole
        (role as IHtml).parserType = SpiderTools.PARSER.TOUTIAO
        if (jo.getBooleanValue("has_video")) {
            role = VideoInfo().apply {
                play_count = JsonHelper.getString(jo, "play_effective_count")
                parserType = SpiderTools.PARSER.TOUTIAO
            }
        } else {// 可能是图组之类的
            val images = JsonHelper.getArray(jo, "image_detail")
            if (images != null && images.size > 1) {//图片大于1张,算作图组
                role = ImageInfo().apply {
                    parserType = SpiderTools.PARSER.TOUTIAO
                }
                for (i in 0..images.size - 1) {
                    role.imgs.add(JsonHelper.getString(images.getJSONObject(i), "url"))
                }
            }
        }
        return role
    }

}
