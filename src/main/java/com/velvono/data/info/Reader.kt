/*
 * Holds one JSON configuration object per key, read from a local string cache or a bundled asset
 * and refreshed from a remote URL in the background. value() is the entry point: on first use it
 * parses the local text synchronously through resetValue, then updateBookCache fetches a fresh
 * copy, writes it to the cache, parses it again and fires mOnSucceed on the UI thread. When no
 * fetch happens or the fetch returns nothing, resetUMValue re-reads the local text off the main
 * thread. mValue is shared between the caller's thread and these background tasks.
 */
package com.velvono.data.info

import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.velvono.data.GlobeSetting
import com.velvono.data.Umeng
import com.velvono.data.spider.SpiderTools
import com.velvono.util.Codec
import com.velvono.util.StringCache
import com.velvono.util.JsonHelper
import com.velvono.util.LogTags
import com.zyyoona7.lib.currentTimeMills
import com.zyyoona7.lib.format2DateString
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.Serializable

class Reader(var mKey:String, var mUrl:String = "", var mDir: String = "config/"):Serializable {
    var mEncoded = false
    @Volatile
    private var mValue:JSONObject? = null
    /**
     * Applied on every value() call, including to the empty fallback object; the default returns
     * its input unchanged.
     */
    var reformatValue:(JSONObject)->JSONObject = { json -> json}
    var mOnSucceed:(Reader)->Unit = {}
    var mUpdatePolityType:UpdatePolity = UpdatePolity.PerDay
    var mVersion = ""

    private fun readAssert():String {
        val ret = Umeng.value(mKey, GlobeSetting.readAssets("$mDir${mKey}.json"))
        return ret
    }

    private fun readCached(key:String):String {
        val cache = StringCache(key, GlobeSetting.BOOK_DELETE_ABLE).read("")
        // An empty cached string counts as missing, so the asset under mDir, for example
        // config/<key>.json with the default directory, is used instead.
        return if (cache.isEmpty()) readAssert() else cache
    }

    internal fun resetUMValue(){
        doAsync { //start resetUmengInAsync
            var strJson = readCached(mKey)
            logd("resetUMValue start $mKey $strJson", LogTags.umengTag())
            // Waits three seconds on the background thread before applying the re-read text.
            Thread.sleep(3000)
            resetValue(strJson)
            logd("resetUMValue end $mKey", LogTags.umengTag())
        }
    }

    internal fun resetValue(inValue:String) {
        var newJson = inValue

        // Encoded text is URL-safe base64 that goes through Codec.base64ToGunzip before parsing.
        if (mEncoded) {
            newJson = Codec.base64ToGunzip(newJson, Base64.URL_SAFE)
        }

        var j = JsonHelper.parseJsonOrArray(newJson)
        if (j != null) {
            mValue = j
        }
        else {
            // When the text does not parse, the cache entry is deleted and the text is read again
            // through readCached, decoded the same way and parsed. If that also fails, mValue
            // keeps its previous value, which may be null.
            loge("json valid fail !!! key = $mKey value = $newJson", LogTags.configTag())
            //delete error json cache
            StringCache(mKey, GlobeSetting.BOOK_DELETE_ABLE).delete()
            //reset default json file
            newJson = readCached(mKey)
            //decode
            if (mEncoded) {
                newJson = Codec.base64ToGunzip(newJson, Base64.URL_SAFE)
            }
            j = JsonHelper.parseObjectOrNull(newJson)
            if (j == null) {
                loge("assert cached error key = $mKey value = $newJson", LogTags.configTag())
            }
            else mValue = j
        }
    }

    fun forctSetValue(inValue:String) {
        resetValue(inValue)
    }

    fun updateBookCache() {
        if (mUrl.isEmpty()) {
            logd("key = $mKey url is null no update", LogTags.configTag())
            resetUMValue()
            return
        }
        if (mVersion.isEmpty() && mUpdatePolityType == UpdatePolity.Version) {
            logd("key = $mKey version is null no update", LogTags.configTag())
            resetUMValue()
            return
        }


        doAsync {
            // The v query parameter sets how often the URL changes: InTime gives a new value on
            // every call, PerDay gives one yyyyMMdd value per calendar day, and Version changes
            // only when mVersion does.
            val v = when (mUpdatePolityType) {
                UpdatePolity.InTime -> currentTimeMills.toString()
                UpdatePolity.PerDay -> currentTimeMills.format2DateString("yyyyMMdd")
                UpdatePolity.Version -> mVersion
            }
            val url = "$mUrl?v=$v"
            val content = SpiderTools.load(url, true)
            logd("key = $mKey update url = $url", LogTags.configTag())

            if (content.isEmpty()) {
                logd("key = $mKey content is null no update", LogTags.configTag())
                resetUMValue()
                return@doAsync
            }

            //write content to cache
            StringCache(mKey, GlobeSetting.BOOK_DELETE_ABLE).write(content)
            resetValue(content)

            // The callback runs only after the fetched text has been cached and parsed.
            uiThread {
                mOnSucceed(this@Reader)
            }
            logd("key = $mKey write 7niu.content=$content", LogTags.configTag())
        }
    }

    fun value():JSONObject {
        // While mValue stays null, for instance because neither the cached nor the asset text
        // parsed, each call repeats the local read and starts another fetch.
        if (mValue == null) {
            // first time read json,need get cache and data
            resetValue(readCached(mKey))
            updateBookCache()
            logd("json value key = $mKey ", LogTags.configTag())
        }
        return reformatValue(mValue ?: JSONObject())
    }

    enum class UpdatePolity {
        InTime,
        PerDay,
        Version
    }
}
