/*
 * Adapts one ad SDK to the BaseAd contract, so that AdMgr can show splash, banner, interstitial
 * and native ads from it. init stores the AdKeyInfo, and each show or load method later reads ad
 * ids from it. Native results come back through listener objects that receive the caller's
 * OnAdCallback. They are drawn by the two nested view holders, which registerInFactory ties to
 * layouts in a RoleFactory. The companion object registers a factory for this class with AdMgr
 * when the class is first loaded.
 */
package com.velvono.ad.exclude

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velvono.ad.base.AdMgr
import com.velvono.ad.base.BaseAd
import com.velvono.ad.base.OnAdCallback
import com.velvono.common.R
import com.velvono.data.info.AdInfo
import com.velvono.data.info.AdKeyInfo
import com.velvono.data.info.adapter.RoleFactory
import com.velvono.data.info.adapter.holder.AdViewHolder
import com.velvono.data.info.base.AbsImageViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.qq.e.ads.banner.AbstractBannerADListener
import com.qq.e.ads.banner.BannerView
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial.InterstitialAD
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeMediaAD
import com.qq.e.ads.nativ.NativeMediaADData
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.zyyoona7.lib.logd
import org.jetbrains.anko.alert

class GdtAd : BaseAd() {
    override fun getNAME(): String = AD_NAME
    override fun showSplash(act: Activity, adContainer: ViewGroup, callback: OnAdCallback?) {
        adContainer.visibility = View.VISIBLE

        // A null keyinfo passes null ids to the SDK, because this method has no noKeysInfo guard.
        SplashAD(act, adContainer, keyinfo?.id, keyinfo?.splash, object : SplashADListener {
            override fun onADDismissed() {

                // Both dismissal and "no ad" report OnSucceed, so the caller continues the same
                // way whether or not a splash was shown.
                if (callback != null) {
                    callback.OnSucceed()
                }
                removeSplash(adContainer)
            }

            override fun onNoAD(arg0: AdError?) {
                if (callback != null) {
                    callback.OnSucceed()
                }
                removeSplash(adContainer)

            }

            override fun onADPresent() {
            }

            override fun onADClicked() {

            }

            override fun onADTick(arg0: Long) {
            }
        }, 0)
    }

    override fun showBanner(act: Activity, viewGroup: ViewGroup, callback: OnAdCallback?) {
        // When noKeysInfo returns true, no banner is created and the method returns early.
        if (noKeysInfo(name, "showBanner", callback)) {
            return
        }

        val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val bv = BannerView(act, com.qq.e.ads.banner.ADSize.BANNER, keyinfo?.id, keyinfo?.banner
        )
        bv.setShowClose(true)
        bv.setRefresh(15)
        // Only the no-ad and received events are forwarded: a failure goes to Onfail with the SDK
        // message, and each received ad goes to OnSucceed.
        bv.setADListener(object : AbstractBannerADListener() {
            override fun onNoAD(adError: AdError) {
                callback?.Onfail(name, adError.errorMsg)
            }

            override fun onADReceiv() {
                callback?.OnSucceed()
            }
        })

        // The banner is added to the container before loading, so the container holds the view
        // when the ad arrives.
        viewGroup.addView(bv, lp)
        bv.loadAD()
    }

    override fun showInterstitial(act: Activity, callback: OnAdCallback?) {
        if (noKeysInfo(name, "showInterstitial", callback)) {
            return
        }

        val iad = InterstitialAD(act, keyinfo?.id, keyinfo?.interstitial)
        // The listener is given the ad object and this provider along with the callback.
        iad.setADListener(GdtInterstitialListener(iad, this, callback))
        iad.loadAD()
    }

    /**
     * Requests count express ads at width 340, with the height left to the SDK. Unlike the
     * overridden show methods, this method runs no noKeysInfo check first.
     */
    fun getNativeExpressAd(act: Activity, callback: OnAdCallback, count: Int) {
        val em = NativeExpressAD(act, ADSize(340, ADSize.AUTO_HEIGHT), keyinfo?.id, keyinfo?.nativeExpress,
                GdtNativeExpressListener(callback))
        // Video in express ads is set to play muted.
        em.setVideoOption(VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build())
        em.loadAD(count)
    }

    override fun init(ctx: Context, info: AdKeyInfo) {
        // The context is not kept; only the key info is stored for later calls.
        keyinfo = info
    }

    private fun removeSplash(ad_container: ViewGroup) {
        ad_container.removeAllViews()
        ad_container.visibility = View.GONE
    }

    /**
     * Each ad type is registered with both a layout and a holder creator, so the factory can
     * inflate and bind items of that type.
     */
    override fun registerInFactory(factory: RoleFactory) {
        factory.registLayout(IRole.TYPE.GDT_NATIVE_AD, R.layout.item_gdt_native_ad)
        factory.registHolder(IRole.TYPE.GDT_NATIVE_AD, GdtNativeHolderCreator)

        factory.registLayout(IRole.TYPE.GDT_EXPRESS_AD, R.layout.item_express_ad)
        factory.registHolder(IRole.TYPE.GDT_EXPRESS_AD, GdtExpressHolderCreator)
    }

    override fun getNativeADS(act: Activity, callback: OnAdCallback, count: Int) {
        // The comparison with true also covers nulls. For example, a null keyinfo or config makes
        // the left side null, and the native media branch is taken.
        if (keyinfo?.config?.contains("show_native_express") == true) {
            getNativeExpressAd(act, callback, count)
        } else {
            val nmad = NativeMediaAD(act, keyinfo?.id, keyinfo?.native, GdtNativeMediaListener(callback))
            nmad.loadAD(count)
            nmad.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm)
        }
    }

    /**
     * Binds one native media ad. Its SDK data object is held in AdInfo.madView.
     */
    class AdGdtNativeViewHolder(view: View) : AbsImageViewHolder<AdInfo>(view) {

        var mediaView: MediaView? = null

        var download: TextView? = null
        var play: TextView? = null
        override fun onLoadAvater(url: String, imageView: ImageView) {
            ImageLoader.load(url, imageView)
        }

        override fun bind(element: AdInfo) {
            // The cast fails when madView holds anything other than NativeMediaADData.
            val data = element.madView as NativeMediaADData
            // Exposure is reported on every bind, including when a recycled holder is rebound.
            data.onExposured(itemView)
            logd("icon = ${data.iconUrl} img=${data.imgUrl} imgs = ${data.imgList?.size} ")

            // pattern type 2 is a video ad; every other type shows image previews
            val isVideo = when (data.adPatternType) {
                2 -> true
                else -> {
                    // A non-empty imgList replaces element.imgs; for example, three URLs give
                    // three previews. When imgList is null or empty, imgs keeps its earlier
                    // contents.
                    if (data.imgList != null && data.imgList.size > 0) {
                        element.imgs = data.imgList.toCollection(ArrayList())
                    }

                    // If no previews are left, the single imgUrl is used, so a non-video ad shows
                    // at least one image.
                    if (element.imgs.size == 0) {
                        val imgs = ArrayList<String>()
                        imgs.add(data.imgUrl)
                        element.imgs = imgs
                    }

                    // The small previews share the same list as the large ones.
                    element.imgsSmall = element.imgs
                    false
                }
            }

            // These fields are filled before super.bind, so they are already set when the base
            // class binds.
            element.cover = data.iconUrl
            element.name = data.title
            element.content = data.desc

            super.bind(element)

            // The views are looked up only once per holder, and a null download field marks the
            // first bind.
            if (download == null) {
                download = itemView.findViewById<View>(R.id.btn_download) as TextView
                mediaView = itemView.findViewById<View>(R.id.gdt_media_view) as MediaView
                play = itemView.findViewById<View>(R.id.btn_play) as TextView
            }

            if (isVideo) {
                mediaView?.visibility = View.VISIBLE
                mContainPreviews?.visibility = View.GONE
                data.bindView(mediaView, false)
                data.play()
            } else {

                mediaView?.visibility = View.GONE
                mContainPreviews?.visibility = View.VISIBLE
            }

            if (!data.isAPP) {
                download?.setText("浏览")
            } else {
                when (data.APPStatus) {
                    0 -> download?.setText("下载")
                    1 -> download?.setText("启动")
                    2 -> download?.setText("更新")
                    // This branch shows the SDK progress as a percentage, so a progress of 37 is
                    // shown as "37%".
                    4 -> download?.setText("${data.progress}%")
                    8 -> download?.setText("安装")
                    16 -> download?.setText("下载失败，重新下载")
                    else -> {
                        download?.setText("浏览")
                    }
                }
            }

            // When AdMgr allows auto download, every click goes straight to the SDK.
            itemView.setOnClickListener { view ->
                if (AdMgr.adAutoDownload()) {
                    data.onClicked(view)
                } else {
                    // ask for confirmation before an app download starts
                    if (data.isAPP && data.APPStatus == 0) {
                        view.context.alert {
                            // The dialog title combines the ad name with the button's current
                            // label.
                            title = "${element.name} ${download?.text}?"
                            message = element.content
                            positiveButton(android.R.string.yes) {
                                data.onClicked(view)
                            }
                            negativeButton(android.R.string.no) { }

                        }.show()
                    } else {
                        data.onClicked(view)
                    }
                }
            }

        }
    }

    /**
     * Holds a ready-made express ad view, rendered and added through the AdViewHolder hooks.
     */
    class AdGdtExpressViewHolder(view: View) : AdViewHolder(view) {
        override fun onRender(element: AdInfo) {
            (element.madView as NativeExpressADView).render()
        }

        override fun onLoadAvater(url: String, imageView: ImageView) {
            ImageLoader.load(url, imageView)
        }

        override fun addAD(element: AdInfo) {
            // The SDK view is added to mContainAD only when that container is not null.
            mContainAD?.addView(element.madView as NativeExpressADView)
        }
    }

    /**
     * AD_NAME has a private setter, so only this companion object can change it.
     */
    companion object {
        var AD_NAME = "gdt"
            private set

        // registers this ad provider with AdMgr as soon as the class is loaded
        private val registerAD: () -> Unit = {
            AdMgr.register(AD_NAME) {
                GdtAd()
            }
        }.also { it() }

        init {
            AD_NAME = "gdt"
        }
    }
}
