/*
 * Collects helpers shared by the spiders: fetching pages through HttpConfig, turning
 * protocol-relative URLs into http ones, pulling strings or arrays out of fastjson objects, and
 * reading per-parser settings. Each read method finds the configuration object stored under the
 * parser type's key inside GlobeSetting.ALL_Parser and returns one named string from it. These
 * reads therefore depend on that setting already holding the parser configuration.
 */
package com.velvono.data.spider

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.velvono.data.GlobeSetting
import com.velvono.data.info.ParserInfo
import com.velvono.util.HttpConfig
import com.velvono.util.JsonHelper

object SpiderTools {
    /**
     * Each key names the entry in the parser configuration that readValue looks up.
     */
    enum class PARSER(var key: String) {
        TOUTIAO("tt"),
        DOUBAN("douban"),
        MINI("mini"),
        MOBA1634399("moba1634933"),
        MOBA163("moba163"),
        HY163MAP("hy163map")
    }

    fun formatUrl(url: String): String {
        return if (url.indexOf("//") == 0) {
            url.replaceFirst("//", "http://")
        } else {
            url
        }
    }

    fun includeBegin(parserInfo: ParserInfo): Boolean {
        // This is a substring test, so an include value of begin,end makes both includeBegin and
        // includeEnd true.
        return readValue(parserInfo, "include").contains("begin")
    }

    fun includeEnd(parserInfo: ParserInfo): Boolean {
        return readValue(parserInfo, "include").contains("end")
    }

    fun load(url: String, isPost: Boolean = false, charSet: String = HttpConfig.utf8Name): String {
        return HttpConfig.fetchHtml(url, isPost, charSet)
    }

    /**
     * Keeps one entry per key, in key order, including empty strings when valid is empty. When
     * valid is non-empty, only values containing it are kept.
     */
    fun optAllOf(json: JSONObject, valid: String, vararg keys: String): ArrayList<String> {
        val array = ArrayList<String>()
        for (k in keys) {
            val str = JsonHelper.getStringOrEmpty(json, k)
            if (valid.isEmpty() || str.contains(valid)) {
                array.add(str)
            }
        }
        return array
    }

    fun optOneOf(json: JSONObject, valid: String, vararg keys: String): String {
        var o = ""
        for (k in keys) {
            val s = JsonHelper.getStringOrEmpty(json, k)
            // Later keys win: if keys a and b both hold valid values, the value of b is returned.
            // Empty values never replace an earlier match.
            if (s.isNotEmpty() && (valid.isEmpty() || s.contains(valid))) {
                o = s
            }
        }
        return o
    }

    fun parseJsonArray(json: String, vararg keys: String): JSONArray {
        var r = JSONArray()
        try {
            val j = JsonHelper.parseJsonPath(json)
            var jj = j
            // Every key but the last names a nested object to step into, so keys data and list
            // read the array list inside data. A JSONException at any step leaves the result as
            // the empty array.
            for (i in 0..keys.size - 2) {
                jj = jj.getJSONObject(keys[i])
            }
            r = JsonHelper.getArrayOrEmpty(jj, keys.last())
        } catch (e: JSONException) {

        }
        return r
    }

    fun readBegin(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "begin")
    }

    fun readCharSet(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "charset")
    }

    fun readEnd(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "end")
    }

    fun readImgOnlyFlag(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "show_img_only")
    }

    fun readReplace(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "replace")
    }

    fun readRequest(parserInfo: ParserInfo, page: String, keyword: String): String {
        // Placeholders are replaced as plain text, so list-@page@.html with page 2 becomes
        // list-2.html.
        return readValue(parserInfo, "request").replace("@page@", page).replace("@keyword@", keyword)
    }

    fun readVideoCaptureIgnore(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "video_capture_ignore")
    }

    fun readVideoCapturePattern(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "video_capture_pattern")
    }

    fun readVideoUrlPattern(parserInfo: ParserInfo): String {
        return readValue(parserInfo, "video_url_pattern")
    }

    /**
     * This does the same lookup as readValue.
     */
    private fun readArray(info: ParserInfo, key: String): String {
        return JsonHelper.getStringOrEmpty(JsonHelper.getObjectOrEmpty(GlobeSetting.ALL_Parser.value(), info.parserType.key), key)
    }

    private fun readValue(info: ParserInfo, key: String): String {
        return JsonHelper.getStringOrEmpty(JsonHelper.getObjectOrEmpty(GlobeSetting.ALL_Parser.value(), info.parserType.key), key)
    }
}
