/*
 * Scrapes article lists by running a regex over fetched HTML: GBK-encoded list pages in load and
 * loadGrid, and a UTF-8 search page in search. Each match becomes an ArticleInfo stamped with the
 * shared mParseType. load and search fill in the cover and assign imgsSmall from an imgs list that
 * holds only that cover. loadGrid builds BUTTON entries spanning 3 columns from a cut-out section
 * of the page, and all three return an empty list when nothing matches.
 */
package com.velvono.data.spider

import com.velvono.data.info.ArticleInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.HtmlHelper
import com.velvono.util.HttpConfig
import java.net.URLEncoder

class Abs4399Spider : ISpider() {
    fun load(baseUrl: String, page: Int): ArrayList<IRole> {
        val roles = ArrayList<IRole>()
        // Pages are 1-based in the URL, so page 0 requests baseUrl-1.html.
        val url = baseUrl + "-" + (page + 1) + ".html"
        var html: String?
        html = SpiderTools.load(url, charSet = HttpConfig.gbkName)
        // Groups are 1 time, 2 link, 3 title and 4 cover. Each [^=]+= skips past one attribute
        // boundary between the title and the cover value.
        var reg = "<div class=\"hd\"><span>([^<]+)</span><a href=\"([^\"]+)\">([^<]+)<[^=]+=[^=]+=[^=]+=[^=]+=\"([^\"]+)\""
        val p = Regex(reg)
        for (match in p.findAll(html)) {
            val info = ArticleInfo()
            info.parserType = mParseType
            info.time = match.groups[1]?.value ?: ""
            info.url = match.groups[2]?.value ?: ""
            info.name = match.groups[3]?.value ?: ""
            info.cover = match.groups[4]?.value ?: ""
            val imgs = ArrayList<String>()
            imgs.add(info.cover)
            info.imgs = imgs
            info.imgsSmall = info.imgs
            // skip download entries
            if (!info.name.contains("下载")) {
                roles.add(info)
            }
        }
        return roles
    }

    fun loadGrid(baseUrl: String): ArrayList<IRole> {
        val roles = ArrayList<IRole>()
        val url = baseUrl
        var html: String?
        html = SpiderTools.load(url, charSet = HttpConfig.gbkName)
        var reg = "<a href=\"(.*?)\">(.*?)<"
        // This narrows the HTML to the part between the level list and the load-more block. A null
        // result ends the call with an empty list.
        html = HtmlHelper.substringBetween(html, "<ul class=\"level cf\"  rel=\"asc\">", " <div class=\"loadmore\">", true)
        if (html == null) return roles
        val p = Regex(reg)
        for (match in p.findAll(html)) {
            val info = ArticleInfo()
            info.type = IRole.TYPE.BUTTON
            info.layoutSpanSize = 3
            info.parserType = mParseType
            info.url = match.groups[1]?.value ?: ""
            info.name = match.groups[2]?.value ?: ""
            // skip download entries
            if (!info.name.contains("下载")) {
                roles.add(info)
            }
        }
        return roles
    }

    fun search(keyword: String, page: Int): ArrayList<IRole> {
        val roles = ArrayList<IRole>()
        // The keyword is URL-encoded as UTF-8, and page is shifted to 1-based as in load.
        val url = "http://www.4399.cn/search.html?type=news&w=${URLEncoder.encode(keyword, "UTF-8")}&p=${page + 1}"
        var html = SpiderTools.load(url, charSet = HttpConfig.utf8Name)
        // Groups are 1 link, 2 cover and 3 title. No title filter applies in search.
        var reg = "<a class=\"m-pic\" href=\"([^\"]+)\"[^=]+=[^=]+=[^=]+=\"([^\"]+)\"[^=]+=[^=]+=\"([^\"]+)\""
        val p = Regex(reg)
        for (match in p.findAll(html)) {
            val info = ArticleInfo()
            info.parserType = mParseType
            info.url = match.groups[1]?.value ?: ""
            info.cover = match.groups[2]?.value ?: ""
            info.name = match.groups[3]?.value ?: ""
            val imgs = ArrayList<String>()
            imgs.add(info.cover)
            info.imgs = imgs
            info.imgsSmall = info.imgs
            roles.add(info)
        }
        return roles
    }

    companion object {
        /**
         * This is shared by every instance, so changing it affects every entry built afterwards.
         */
        var mParseType = SpiderTools.PARSER.HY163MAP
    }
}
