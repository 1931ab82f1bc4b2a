/*
 * Scrapes two listing pages fetched as GBK and turns every image link on them into a
 * CopyableCodeInfo with its link, cover and title. Both methods run the same regex and build
 * identical items, differing only in the page they load. Neither sets code or label, which callers
 * fill in. They are called from doAsync blocks.
 */
package com.velvono.dwrg.news

import com.velvono.data.info.base.IRole
import com.velvono.data.spider.ISpider
import com.velvono.data.spider.SpiderTools
import com.velvono.dwrg.fragment.maps.MapsPresenter.CopyableCodeInfo
import com.velvono.util.HttpConfig

class NewsSpider : ISpider() {
    /**
     * 抓取 4399 cundan 页面的条目列表
     */
    fun loadCundanRoles(): ArrayList<IRole> {
        val roles = ArrayList<IRole>()

        val html = SpiderTools.load("http://news.4399.com/mnsj/cundan/", charSet = HttpConfig.gbkName)
        // Matches an anchor that directly wraps an img and captures href, src and alt. Because
        // [^=]+ cannot cross an '=', src must be the img's first attribute. A missing group
        // becomes an empty string.
        Regex("<a href=\"([^\"]+)\"><img[^=]+src=\"([^\"]+)\" alt=\"([^\"]+)\"").findAll(html).forEach {
            val role = CopyableCodeInfo().apply {
                parserType = SpiderTools.PARSER.MINI
                url = it.groups[1]?.value ?: ""
                cover = it.groups[2]?.value ?: ""
                name = it.groups[3]?.value ?: ""

                // imgs and imgsSmall share one single-element list that holds the cover.
                imgs = ArrayList<String>().apply { add(cover) }
                imgsSmall = imgs
            }

            roles.add(role)
        }

        return roles
    }

    /**
     * 抓取 4399 dianshi 页面的条目列表
     */
    fun loadDianshiRoles(): ArrayList<IRole> {
        val roles = ArrayList<IRole>()

        val html = SpiderTools.load("http://news.4399.com/gonglue/mnsj/dianshi/", charSet = HttpConfig.gbkName)
        // Same pattern as the cundan page, so the same layout rules apply here.
        Regex("<a href=\"([^\"]+)\"><img[^=]+src=\"([^\"]+)\" alt=\"([^\"]+)\"").findAll(html).forEach {
            val role = CopyableCodeInfo().apply {
                parserType = SpiderTools.PARSER.MINI
                url = it.groups[1]?.value ?: ""
                cover = it.groups[2]?.value ?: ""
                name = it.groups[3]?.value ?: ""

                imgs = ArrayList<String>().apply { add(cover) }
                imgsSmall = imgs
            }

            roles.add(role)
        }

        return roles
    }
}
