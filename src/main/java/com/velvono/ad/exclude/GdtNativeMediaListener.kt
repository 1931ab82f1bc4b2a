/*
 * Turns GDT native media load results into AdInfo entries that are appended to the callback's
 * mNaviteAds list, then signals success once. A load failure goes to Onfail under GdtAd.AD_NAME.
 * Per-item status, video, error, exposure and click events are only logged.
 */
package com.velvono.ad.exclude

import com.velvono.ad.base.OnAdCallback
import com.velvono.data.info.AdInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.LogTags
import com.qq.e.ads.nativ.NativeMediaAD
import com.qq.e.ads.nativ.NativeMediaADData
import com.qq.e.comm.util.AdError
import com.zyyoona7.lib.logd

/**
 * @des 广点通信息流
 */
class GdtNativeMediaListener internal constructor(private val callback: OnAdCallback?) : NativeMediaAD.NativeMediaADListener {
    override fun onADStatusChanged(adData: NativeMediaADData?) {
        logd("${adData?.title ?: ""}  ${adData?.title ?: ""}", LogTags.AD.tag())
    }

    override fun onADVideoLoaded(adData: NativeMediaADData) {
        logd(adData.title + " ---> 视频加载完成", LogTags.AD.tag())
    }

    override fun onNoAD(adError: AdError) {
        logd("广告加载失败，错误码：" + adError.errorCode + "，错误信息：" + adError.errorMsg, LogTags.AD.tag())
        callback?.Onfail(GdtAd.AD_NAME, adError.errorMsg)
    }

    /**
     * An error on a single item is logged but not reported to the callback, and the item stays in
     * the list.
     */
    override fun onADError(adData: NativeMediaADData, adError: AdError) {
        logd(adData.title + " onADError, error code: "
                + adError.errorCode + ", error msg: " + adError.errorMsg, LogTags.AD.tag())
    }

    override fun onADExposure(adData: NativeMediaADData) {
        logd(adData.title + " onADExposure", LogTags.AD.tag())
    }

    override fun onADClicked(adData: NativeMediaADData) {
        logd(adData.title + " onADClicked", LogTags.AD.tag())
    }

    /**
     * Unlike the express listener, no mDestory hook is set on these entries. A null callback or an
     * empty list produces no callback call at all.
     */
    override fun onADLoaded(ads: List<NativeMediaADData>) {
        if (null != callback) {
            if (ads.size > 0) {
                ads
                        .forEach {
                            callback.mNaviteAds?.let { list ->
                                list.add(AdInfo().apply {
                                    madView = it
                                    type = IRole.TYPE.GDT_NATIVE_AD
                                    // video ads are preloaded before being handed out
                                    if (it.adPatternType == 2) {
                                        // Preloading starts before OnSucceed, so the entry is
                                        // already in the list while its video may still be
                                        // loading.
                                        it.preLoadVideo()
                                        logd("get video", LogTags.AD.tag())

                                    } else {
                                        logd("ad types " + it.adPatternType, LogTags.AD.tag())
                                    }
                                })
                            }

                        }
                // Called once after every item is added, even when mNaviteAds was null and nothing
                // was stored.
                callback.OnSucceed()
            }
        }
    }
}
