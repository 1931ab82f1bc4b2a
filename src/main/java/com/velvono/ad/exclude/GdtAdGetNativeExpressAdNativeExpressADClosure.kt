package com.velvono.ad.exclude

import com.velvono.ad.base.OnAdCallback
import com.velvono.data.info.AdInfo
import com.velvono.data.info.base.IRole
import com.velvono.util.LogTags
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import com.zyyoona7.lib.g

/**
 * @des 广点通信息流模版
 */
class GdtAdGetNativeExpressAdNativeExpressADClosure internal constructor(private val callback: OnAdCallback?) : NativeExpressAD.NativeExpressADListener {
    override fun onADLoaded(ads: MutableList<NativeExpressADView>) {
        if (null != callback) {
            if (ads.size > 0) {
                ads.forEach {
                    callback.mNaviteAds?.let { list ->
                        list.add(AdInfo().apply {
                            madView = it
                            type = IRole.TYPE.GDT_EXPRESS_AD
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

    override fun onRenderFail(view: NativeExpressADView?) {
        g.E("getNativeExpressAd on reader fail", LogTags.adTag)
    }

    override fun onADExposure(view: NativeExpressADView?) {
        g.E("getNativeExpressAd on ad exposure", LogTags.adTag)
    }

    override fun onADClicked(view: NativeExpressADView?) {
        g.E("getNativeExpressAd onADClicked ", LogTags.adTag)
    }

    override fun onADClosed(view: NativeExpressADView?) {
        g.E("getNativeExpressAd onAD close", LogTags.adTag)
    }

    override fun onADLeftApplication(view: NativeExpressADView?) {
        g.E("getNativeExpressAd on left", LogTags.adTag)
    }

    override fun onNoAD(adError: AdError?) {
        if (null != callback)
            callback.Onfail(GdtAd.AD_NAME, adError?.errorMsg ?: "")
        g.E("getNativeExpressAd on no ad", LogTags.adTag)
    }

    override fun onADOpenOverlay(view: NativeExpressADView?) {
        g.E("getNativeExpressAd onopen", LogTags.adTag)
    }

    override fun onADCloseOverlay(view: NativeExpressADView?) {
        g.E("getNativeExpressAd on close", LogTags.adTag)
    }

    override fun onRenderSuccess(view: NativeExpressADView?) {
        g.E("getNativeExpressAd onRenderSuccess", LogTags.adTag)
    }

}
