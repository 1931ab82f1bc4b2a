/*
 * Base holder for ad rows: bind places the AdInfo's madView into express_ad_container, which is
 * looked up once and cached in mContainAD. The container is refilled only when it is empty or
 * holds a different view; subclasses supply addAD to attach the view and onRender, which runs
 * after each attach. The image-loading hooks do nothing here.
 */
package com.velvono.data.info.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.velvono.common.R
import com.velvono.data.info.AdInfo
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.util.LogTags
import com.zyyoona7.lib.logd

abstract class AdViewHolder(view: View) : AbsViewHolder<AdInfo>(view) {

    var mContainAD: ViewGroup? = null

    override fun bind(element: AdInfo) {

        if (mContainAD == null) {
            mContainAD = itemView.findViewById(R.id.express_ad_container)
        }
        val adContain = mContainAD!!

        // Only re-add the ad view when the container holds a different one
        if (adContain.childCount == 0) {
            logd(" add ad", LogTags.tag())
            safeAdd(element)
            onRender(element)
        } else if (adContain.getChildAt(0) != element.madView) {
            logd(" remove ad", LogTags.tag())
            adContain.removeAllViews()
            safeAdd(element)
            onRender(element)
        } else {
            logd(" show again?", LogTags.tag())
        }
    }

    /**
     * Detaches the ad view from its previous parent first, because Android throws when a view that
     * already has a parent is added to another.
     */
    fun safeAdd(element: AdInfo) {
        val adView = element.madView as View
        if (adView.parent != null) {
            val viewGroup = adView.parent as ViewGroup
            viewGroup.removeView(adView)
        }

        addAD(element)
    }

    abstract fun addAD(adInfo: AdInfo)
    abstract fun onRender(adInfo: AdInfo)

    override fun onLoadAvater(url: String, imageView: ImageView) {
    }

    override fun onLoadImgs(url: String, imageView: ImageView) {
    }


}
