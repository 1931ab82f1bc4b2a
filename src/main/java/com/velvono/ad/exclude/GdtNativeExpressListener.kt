/*
 * Turns GDT express-template load results into AdInfo entries that are appended to the callback's
 * shared mNaviteAds list, then signals success. A failed load is reported through Onfail. Render,
 * exposure, click, close and overlay events are only logged and never reach the callback.
 */
package com.velvono.ad.exclude

import com.velvono.ad.base.OnAdCallback
import com.velvono.data.info.AdInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.LogTags
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.zyyoona7.lib.logd

/**
 * @des 广点通信息流模版
 */
class GdtNativeExpressListener internal constructor(private val callback: OnAdCallback?) : NativeExpressAD.NativeExpressADListener {
    /**
     * A null callback or an empty list does nothing, so neither success nor failure is reported.
     * If mNaviteAds is null, the views are dropped, but OnSucceed still fires once.
     */
    override fun onADLoaded(ads: MutableList<NativeExpressADView>) {
        if (null != callback) {
            if (ads.size > 0) {
                ads.forEach {
                    callback.mNaviteAds?.let { list ->
                        list.add(AdInfo().apply {
                            madView = it
                            type = IRole.TYPE.GDT_EXPRESS_AD
                            // The lambda captures this view, so whoever holds the AdInfo can
                            // release the SDK view later through mDestory.
                            mDestory = {
                                it.destroy()
                            }
                        })
                    }
                }
                callback.OnSucceed()
            }
        }
    }

    /**
     * A render failure is only logged. An AdInfo already added to the list stays there.
     */
    override fun onRenderFail(view: NativeExpressADView?) {
        logd("getNativeExpressAd on reader fail", LogTags.AD.tag())
    }

    override fun onADExposure(view: NativeExpressADView?) {
        logd("getNativeExpressAd on ad exposure", LogTags.AD.tag())
    }

    override fun onADClicked(view: NativeExpressADView?) {
        logd("getNativeExpressAd onADClicked ", LogTags.AD.tag())
    }

    override fun onADClosed(view: NativeExpressADView?) {
        logd("getNativeExpressAd onAD close", LogTags.AD.tag())
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
        logd("getNativeExpressAd on left", LogTags.AD.tag())
    }

    override fun onNoAD(adError: AdError?) {
        if (null != callback)
            // A null error is passed on as an empty message, so Onfail always gets a non-null
            // string.
            callback.Onfail(GdtAd.AD_NAME, adError?.errorMsg ?: "")
        logd("getNativeExpressAd on no ad", LogTags.AD.tag())
    }

    override fun onADOpenOverlay(view: NativeExpressADView?) {
        logd("getNativeExpressAd onopen", LogTags.AD.tag())
    }

    override fun onADCloseOverlay(view: NativeExpressADView?) {
        logd("getNativeExpressAd on close", LogTags.AD.tag())
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        logd("getNativeExpressAd onRenderSuccess", LogTags.AD.tag())
    }

}
