/*
 * Handles an interstitial load result: when an ad arrives it is shown at once and success is
 * reported; on failure the SDK's error message is reported under the ad's name.
 */
package com.velvono.ad.exclude

import com.velvono.ad.base.OnAdCallback
import com.qq.e.ads.interstitial.AbstractInterstitialADListener
import com.qq.e.ads.interstitial.InterstitialAD
import com.qq.e.comm.util.AdError

class GdtInterstitialListener internal constructor(private val ad: InterstitialAD, private val gdtAd: GdtAd, private val callback: OnAdCallback?) : AbstractInterstitialADListener() {
    override fun onADReceive() {
        // show() runs before OnSucceed, so the callback is told of success only after display was
        // requested.
        ad.show()
        callback?.run {
            OnSucceed()
        }
    }

    override fun onNoAD(adError: AdError) {
        callback?.run {
            Onfail(gdtAd.name, adError.errorMsg)
        }
    }

}
