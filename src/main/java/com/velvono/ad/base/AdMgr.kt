/*
 * Picks, orders and runs ad providers, and decides where a native ad goes in a feed list. init
 * stores the ad keys sorted by priority, register maps a key name to a factory, and createAdList
 * builds one provider per registered key and moves a priority-weighted random pick to the front.
 * Every show or get call goes through exec, which takes the head of that list and hands the rest
 * to the failure callback, so each failure retries with the next provider until none remain. The
 * VIP, splash and auto-download switches are substring checks on the AD_CONFIGURE value read
 * through Umeng.
 */
package com.velvono.ad.base

import android.app.Activity
import android.view.ViewGroup
import com.velvono.data.GlobeSetting
import com.velvono.data.Umeng
import com.velvono.data.info.AdInfo
import com.velvono.data.info.AdKeyInfo
import com.velvono.data.info.base.IRole
import com.velvono.ui.AppExitController
import com.velvono.util.LogTags
import com.velvono.util.ShareHelper
import com.zyyoona7.lib.logd
import java.util.Random

object AdMgr {
    /**
     * init stores the caller's list itself, so its sort reorders that list, and formatOppoAD may
     * later rewrite priorities in it.
     */
    private var mADKeys = ArrayList<AdKeyInfo>()
    /**
     * Factories keyed by ad key name; createAdList skips any key with no entry here.
     */
    private val mAdMaps = HashMap<String, () -> BaseAd>()

    //======================= 广告配置列表 ==========================
    private var AD_CONFIGURE = "app_ad_configure"
    private var FLAG_AUTO_DOWNLOAD = "ad_auto_download" //自动下载广告APP
    private var FLAG_SHOW_SPLASH = "show_splash" //开屏广告
    private var VIP_VERSIONS = ""
    /**
     * hasFlag falls back to this when nothing is configured, so the splash flag then counts as
     * set.
     */
    private var AD_CONFIGURE_DEFAULT = VIP_VERSIONS + FLAG_SHOW_SPLASH
    /**
     * Passed as the count to each provider's getNativeADS.
     */
    var NATIVE_COUNT = 5 //默认一次加载广告数量
    /**
     * The random insertion index in addNativeToIRole is never below this.
     */
    var NO_AD_COUNT = 1 //前几栏不显示广告

    //忽略特定Item广告
    val mIgnoreTypes = arrayListOf(
        IRole.TYPE.TOPIC,
        IRole.TYPE.REPLY,
        IRole.TYPE.GAME_ITEM_PARENT,
        IRole.TYPE.BUTTON,
        IRole.TYPE.PUBLISH_SELECT_IMG,
        IRole.TYPE.FILTER,
        IRole.TYPE.WEBVIEW,
        IRole.TYPE.GAME_DETAIL,
        IRole.TYPE.MANDI_AD)

    //特定Item放在最后面
    val mToLastTypes = arrayListOf(IRole.TYPE.SETTING,
        IRole.TYPE.LOOP_NEWS,
        IRole.TYPE.GAME_ITEM,
        IRole.TYPE.SEARCH,
        IRole.TYPE.SEARCH_HISTORY,
        IRole.TYPE.ENGINE_ITEM)

    //特定Item放在最前面
    val mToTopTypes = arrayListOf(IRole.TYPE.COMMENT, IRole.TYPE.VIDEO)
    //===========================================

    fun init(adKeys: ArrayList<AdKeyInfo>) {
        mADKeys = adKeys
        if (mADKeys.size > 1) {
            // Highest priority first, which is the order createAdList builds providers in and
            // walks for its weighted pick.
            mADKeys.sortByDescending { it.priority }
        }
    }

    fun adAutoDownload() = when {
        ShareHelper.isOppoVersion() -> true
        else -> hasFlag(FLAG_AUTO_DOWNLOAD)
    }

    //在响应中检测是否需要加入广告
    fun addNativeToIRole(iroles: ArrayList<IRole>, info: AdInfo?) {
        if (isVip()) return
        if (!iroles.all { it.includeAd }) return //有不允许广告的Item则不加入
        if (hasType(iroles, mIgnoreTypes) || info == null) return
        var index = -1
        when {
            // The last-type check runs before the top-type check, so a list holding both kinds
            // gets the ad appended; if no branch sets index, such as a list no longer than
            // NO_AD_COUNT, it stays -1 and the ad is appended.
            hasType(iroles, mToLastTypes) -> {} //放到最后
            hasType(iroles, mToTopTypes) -> index = 0 //放到最前
            iroles.size > NO_AD_COUNT -> { //其他情况随机插入到前几栏之后
                // With 6 items and NO_AD_COUNT 1 this yields 1 to 5; adding at 5 puts the ad
                // before the last item, so this branch never appends.
                index = NO_AD_COUNT + Random().nextInt(iroles.size - NO_AD_COUNT)
            }
        }

        when {
            index >= 0 -> iroles.add(index, info)
            else -> iroles.add(info)
        }
        logd("addNativeToIRole last ${iroles.size} $index", LogTags.adTag())
    }

    private fun hasType(list: ArrayList<IRole>, types: ArrayList<IRole.TYPE>): Boolean {
        list.forEach { iRole ->
            types.forEach {
                if (iRole.type == it) {
                    logd("addNativeToIRole ignore ${list.size} ${iRole.type}", LogTags.adTag())
                    // Returns on the first match, so one item of a listed type is enough.
                    return true
                }
            }
        }
        return false
    }

    /**
     * True when the app_safe_mode value contains the current version; the result is also written
     * to AppExitController.mbIsVIP.
     */
    fun isSafeMode() =
        Umeng.value("app_safe_mode", "").contains(ShareHelper.getVersion()).apply {
            AppExitController.mbIsVIP = this
        }

    private fun formatOppoAD(info: AdKeyInfo) {
        if (!ShareHelper.isOppoVersion()) return
        if (info.name == "oppo") {
            var canShow = hasFlag(ShareHelper.getVersion())
            if (!hasUmengValue()) canShow = true
            // The OPPO key gets this priority when its version flag is set or nothing is
            // configured, so it outweighs ordinary keys in the weighted pick; otherwise 0 keeps it
            // from being picked first.
            info.priority = if (canShow) 100000000 else 0
        }
    }

    //友盟是否配置了广告参数
    fun hasUmengValue() = Umeng.value(AD_CONFIGURE, "").isNotBlank()

    //是否显示开屏广告
    private fun showSplash() = when {
        ShareHelper.isOppoVersion() -> true
        else -> !isVip() && hasFlag(FLAG_SHOW_SPLASH)
    }

    //是否是会员
    fun isVip() = when {
        ShareHelper.isOppoVersion() -> false
        else -> hasFlag(ShareHelper.getVersion()).apply { AppExitController.mbIsVIP = this }
    }

    fun hasFlag(flag: String): Boolean {
        val value = Umeng.value(AD_CONFIGURE, AD_CONFIGURE_DEFAULT)
        // A plain substring test on the whole configured string, with no parsing into separate
        // flags.
        val a = value.contains(flag)
        logd("$AD_CONFIGURE : ($value).contains($flag) = ($a)", LogTags.adTag())
        return a
    }

    fun createAdList(): ArrayList<BaseAd> {
        val mADs = ArrayList<BaseAd>()
        var sumPer = 0
        mADKeys.forEach { info ->
            formatOppoAD(info)
            if (mAdMaps.containsKey(info.name)) {
                // Each call builds a new provider instance from its factory.
                val a = mAdMaps[info.name]!!.invoke()
                a.priority = info.priority
                a.init(GlobeSetting.CONTEXT!!, info)
                mADs.add(a)
                sumPer += info.priority
            }
        }
        // With a total weight of 0, the list stays in key order and no pick is made.
        return if (sumPer > 0) {
            // Weights 30 and 10 give sumPer 40; a start of 35 skips the first (35 ≥ 30), becomes 5
            // and picks the second (5 < 10).
            var start = Random().nextInt(sumPer)
            var firstAd: BaseAd? = null
            for (it in mADs) {
                if (start < it.priority) {
                    firstAd = it
                    break
                }
                start -= it.priority
            }
            firstAd?.let {
                // Moved to the front so exec runs it first.
                mADs.remove(it)
                mADs.add(0, it)
                logd("${it.priority} ${it.name}")
            }
            mADs
        } else mADs
    }

    fun register(name: String, creater: () -> BaseAd) {
        // Registering the same name again replaces the earlier factory.
        mAdMaps[name] = creater
        logd("register $name size=${mAdMaps.size}")
    }

    //会员版本后缀
    fun getVip() = if (hasFlag(ShareHelper.getVersion())) ".v" else ""

    fun showVideo(act: Activity, ls: ArrayList<BaseAd>? = null, callback: OnAdCallback? = null) =
        exec("showVideo", { ad, adLive ->
            ad.showVideo(act, callback)
        }, ls)

    fun showSplash(act: Activity, vg: ViewGroup, ls: ArrayList<BaseAd>? = null, callback: OnAdCallback? = null) {
        if (!showSplash()) { callback?.Onfail("AdMgr", "no splash"); return }
        // The caller's callback goes straight to the provider, so a failed splash here does not
        // move on to the next provider.
        exec("showSplash", { ad, adLive ->
            ad.showSplash(act, vg, callback)
        }, ls) { callback?.Onfail("AdMgr", "no ad") }
    }

    fun showInterstitial(act: Activity, ls: ArrayList<BaseAd>? = null): Unit =
        exec("showInterstitial", { ad, adLive ->
            ad.showInterstitial(act, object : OnAdCallback() {
                override fun OnSucceed() {
                    logd("AdMgr ${ad.name} showInterstitial succeed")
                }

                override fun Onfail(adname: String, msg: String) {
                    logd("AdMgr ${ad.name} showInterstitial fail $msg")
                    // Retries with the untried providers; once they run out, exec ends with its
                    // default no-op onSkip.
                    showInterstitial(act, adLive)
                }
            })
        }, ls)

    fun showBanner(act: Activity, vg: ViewGroup, ls: ArrayList<BaseAd>? = null): Unit =
        exec("showBanner", { ad, adLive ->
            vg.removeAllViews()
            ad.showBanner(act, vg, object : OnAdCallback() {
                override fun OnSucceed() {
                    logd("AdMgr ${ad.name} showBanner succeed")
                }

                override fun Onfail(adname: String, msg: String) {
                    logd("AdMgr ${ad.name} showBanner fail $msg")
                    showBanner(act, vg, adLive)
                }
            })
        }, ls)

    fun getNativeAds(act: Activity, callback: OnAdCallback, ls: ArrayList<BaseAd>? = null): Unit =
        exec("getNativeAds", { ad, adLive ->
            ad.getNativeADS(act, object : OnAdCallback() {
                override fun OnSucceed() {
                    // Copies the loaded ads onto the caller's callback before notifying it.
                    callback.mNaviteAds = this.mNaviteAds
                    callback.OnSucceed()
                    logd("${ad.name} getNativeADS ads size =${mNaviteAds.size}", LogTags.adTag)
                }

                override fun Onfail(adname: String, msg: String) {
                    logd("${ad.name} getNativeADS fail $msg", LogTags.adTag)
                    getNativeAds(act, callback, adLive)
                }
            }, NATIVE_COUNT)
        }, ls)

    //失败时由回调用剩余的广告重试
    private fun exec(funName: String, func: ((ad: BaseAd, adLive: ArrayList<BaseAd>) -> Unit), ads: ArrayList<BaseAd>? = null, onSkip: () -> Unit = {}) {
        if (isVip()) return onSkip()
        // Only a null list builds a fresh one; an emptied retry list is not rebuilt, which is what
        // ends the fallback chain.
        val ls: ArrayList<BaseAd> = ads ?: createAdList()
        if (ls.size <= 0) return onSkip()
        //本次要执行的广告
        val ad = ls.first()
        // After this removal the list passed on as adLive holds only providers not yet tried.
        ls.remove(ad) //将广告移除列表
        logd("ad exec ${ad.name} $funName ${ad.keyinfo?.logMsg()}")
        func(ad, ls)
    }

    fun destoryNativeAds(ads: ArrayList<AdInfo>) {
        ads.forEach { it.mDestory.invoke() }
    }

    fun getNativeAD(act: Activity): AdInfo {
        return AdInfo()
    }
}
