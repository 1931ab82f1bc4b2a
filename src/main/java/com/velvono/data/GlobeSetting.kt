/*
 * Holds app-wide settings in one singleton: lazily built readers for bundled and remote JSON
 * configs, Paper storage books, and toggle configs for display modes. init must run first; it
 * stores the application context, starts Paper, loads ad keys into AdMgr and prepares the image
 * cache directory. readADConfigure, readAssets and getMandiApps depend on the CONTEXT that init
 * sets.
 */
package com.velvono.data

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.app.AppCompatDelegate
import com.velvono.MandiApp
import com.velvono.ad.RegisterAD
import com.velvono.ad.base.AdMgr
import com.velvono.common.R
import com.velvono.data.info.AdInfo
import com.velvono.data.info.AdKeyInfo
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.ReaderFactory
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.velvono.util.JsonHelper
import com.velvono.util.NightModeConfig
import com.velvono.util.ShareHelper
import com.zzhoujay.richtext.RichText
import io.paperdb.Book
import io.paperdb.Paper
import java.io.File

/**
 * Only the application context is stored in the static CONTEXT field, and init sets it.
 */
@SuppressLint("StaticFieldLeak")
object GlobeSetting {

    /**
     * Each reader is built on first access and then reused.
     */
    val CONFIGU_APP: Reader by lazy { ReaderFactory.createAssertOnlyReader("app_data") }
    val CONFIG_LOG: Reader by lazy { ReaderFactory.createAssertOnlyReader("app_log") }
    val CONFIG_AD: Reader by lazy { ReaderFactory.createAssertOnlyReader("app_ad") }
    val ALL_APP_LIST: Reader by lazy { ReaderFactory.createPerDayReader("mandi_app_list", "https://applist.cdn.example/mandi_app_list.json") }
    val ALL_Parser: Reader by lazy { ReaderFactory.createIntimeReader("mandi_spider", "https://spider.cdn.example/mandi_spider.json") }

    val BOOK_DELETE_ABLE: Book by lazy { Paper.book("delete_able") }
    val BOOK_SETTING: Book by lazy { Paper.book("setting") }
    /**
     * BOOK_FAV is the same Book as BOOK_SETTING, so favourites share its key space, and clearBook
     * leaves both untouched.
     */
    val BOOK_FAV: Book by lazy { BOOK_SETTING }
    val BOOK_LOGIN: Book by lazy { Paper.book("login") }

    /**
     * Replaced only when the ad config lists at least one entry for this package; otherwise it
     * stays empty.
     */
    var mAdKeys: ArrayList<AdKeyInfo> = arrayListOf()

    /**
     * The callbacks registered here switch AppCompat's default night mode to yes or no.
     */
    var mNightMode: NightModeConfig = NightModeConfig("read_mode", false).apply {
        setOnTrue {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        setOnFalse {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    var mSlideBack: NightModeConfig = NightModeConfig("slide_back_mode", false)
    var mImmerseMode: NightModeConfig = NightModeConfig("immerse_mode", false)

    var CONTEXT: Context? = null

    fun init(context: Context) {
        CONTEXT = context.applicationContext
        // Paper has to be initialised before any Book property is read or written.
        Paper.init(CONTEXT)

        Umeng.init(CONTEXT!!)
        Umeng.updateOnlineConfiture()

        // Needs CONTEXT from above, because the ad array is looked up by package name.
        readADConfigure()
        RegisterAD.init()

        // A failure to create or register the cache directory is swallowed, so init still
        // completes.
        try {
            File(ImageLoader.getCacheDirPath()).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            RichText.initCacheDir(File(ImageLoader.getCacheDirPath()))
        } catch (e: Exception) {

        }

    }

    /**
     * Parsed again from the bundled app config on every access.
     */
    val gameID: String
        get() = JsonHelper.getString(CONFIGU_APP.value(), "game_id")

    val gameSearchKey: String
        get() = JsonHelper.getString(CONFIGU_APP.value(), "key_search")

    private fun readADConfigure() {
        CONFIG_AD.value().let { adx ->
            var adArray = JsonHelper.getArray(adx, CONTEXT!!.packageName)
            // A missing or empty array leaves mAdKeys as it was, and AdMgr.init is not called.
            if (adArray != null && adArray.size != 0) {
                mAdKeys = arrayListOf()
                for (i in 0 until adArray.size) {
                    val adKeyInfo = AdKeyInfo()
                    val info = adArray.getJSONObject(i)
                    adKeyInfo.init(info)
                    mAdKeys!!.add(adKeyInfo)
                }

                AdMgr.init(mAdKeys!!)
            }
        }
    }

    fun addBootCount() {
        // Read, increment, write: the first call stores 1, because getBootCount defaults to 0.
        BOOK_SETTING.write("boot_count", getBootCount() + 1)
    }

    fun clearBook() {
        BOOK_DELETE_ABLE.allKeys.forEach {
            BOOK_DELETE_ABLE.delete(it)
        }
    }

    fun getBootCount(): Int {
        return BOOK_SETTING.read("boot_count", 0) as Int
    }

    /**
     * done runs later, when the list reader succeeds, and never runs for a matching package, VIP
     * users or the Google build. Entries whose name contains gameID are dropped, ignoring case,
     * and a title block is inserted first. For example, three entries with one match give the
     * title plus two entries.
     */
    fun getMandiApps(done: (data: ArrayList<IRole>) -> Unit) {
        // No app list for packages whose name contains one of these keys
        "magnet;magnet".split(";").forEach {
            if (MandiApp.CTX.packageName.contains(it, true)) return
        }
        if (AdMgr.isVip() || ShareHelper.isGoogleVersion()) return

        // The callback is set before updateBookCache so it is in place when the update finishes,
        // and it replaces any earlier callback.
        ALL_APP_LIST.mOnSucceed = {
            val result = arrayListOf<IRole>()
            JsonHelper.getArray(it.value(), "mandi").apply {
                for (i in 0 until size) {
                    val item = getJSONObject(i)
                    val role = AdInfo()
                    role.layoutSpanSize = 2
                    role.name = JsonHelper.getString(item, "name")
                    role.cover = JsonHelper.getString(item, "icon")
                    role.mBrowserUrl = JsonHelper.getString(item, "url")
                    role.content = JsonHelper.getString(item, "des")
                    role.type = IRole.TYPE.MANDI_AD
                    if (!role.name.contains(gameID, true)) result.add(role)
                }
                result.add(0, BlockTitleInfo.newInstance(Res.str(R.string.hint_app_advance)))
                done(result)
            }
        }
        ALL_APP_LIST.updateBookCache()

    }

    /**
     * Returns an empty string when CONTEXT is null or the file cannot be opened or read; use
     * closes the reader.
     */
    fun readAssets(filename: String) = try {
        CONTEXT?.assets?.let {
            it.open(filename)?.reader(Charsets.UTF_8)?.use {
                it.readText()
            } ?: ""
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}
