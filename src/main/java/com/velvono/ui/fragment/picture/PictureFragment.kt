/*
 * Shows one image as a zoomable bitmap, with a download progress ring, a "position / total" label
 * and a share button. The host passes the image string, its index and the page count through
 * setAssetInfo before the view is created, and onSaveInstanceState writes them back out when the
 * fragment is rebuilt without that call. onCreateView wires the views into a PictureTarget,
 * registers a progress listener and then starts a Glide bitmap load into that target. The target
 * keeps the loaded bitmap, which the share button reads, and onDestroy clears the request through
 * the same target.
 */
package com.velvono.ui.fragment.picture

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.lzyzsd.circleprogress.CircleProgress
import com.velvono.common.R
import com.velvono.glide.GlideRequests
import com.velvono.glide.ImageLoader
import com.velvono.ui.base.BaseFragment
import com.velvono.util.ShareHelper
import com.zyyoona7.lib.logd
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo

/**
 * The three asset fields must be set before onCreateView runs, because that is the only place the
 * load starts and the label is written.
 */
class PictureFragment : BaseFragment() {
    lateinit var mTarget: PictureTarget
    lateinit var mShareBtn: TextView
    private var index: Int = 0
    lateinit var mGif: ImageView
    lateinit var mPos: TextView
    private var total: Int = 0
    private var asset: String? = null

    fun setAssetInfo(asset: String, index: Int, total: Int) {
        this.asset = asset
        this.index = index
        this.total = total
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_picture, container, false)
        // The target's lateinit views are assigned here, before into(mTarget) below, because
        // onResourceReady writes into mImageView.
        mTarget = PictureTarget()
        mTarget.mImageView = root.findViewById<View>(R.id.imageView) as SubsamplingScaleImageView
        mTarget.mBitmap = null
        mTarget.mProgress = root.findViewById<View>(R.id.progress) as CircleProgress
        mShareBtn = root.findViewById<View>(R.id.txt_share) as TextView
        mShareBtn.setOnClickListener {
            // Sharing does nothing until onResourceReady has stored a bitmap, so taps during
            // loading are ignored.
            if (mTarget.mBitmap != null) {
                ShareHelper.shareImage(mTarget.mBitmap!!)
            }
        }
        mGif = root.findViewById<View>(R.id.gif) as ImageView
        mPos = root.findViewById<View>(R.id.txt_pos) as TextView
        // The index is zero-based and shown one-based, so index 0 of 5 reads "1 / 5".
        mPos.text = "${index + 1} / ${total}"
        // Saved values are used only when setAssetInfo was not called on this instance (asset is
        // still null), so values supplied by the host always win.
        if (savedInstanceState != null && asset == null) {
            // The key is present only if onSaveInstanceState ran while a view existed, so a bundle
            // without it leaves asset null and no load starts.
            if (savedInstanceState.containsKey(assetKey)) {
                asset = savedInstanceState.getString(assetKey)
                index = savedInstanceState.getInt(indexKey)
                total = savedInstanceState.getInt(totalKey)
                mPos.text = "${index + 1} / ${total}"
            }
        }
        asset?.apply {

            // Inside apply, this is the asset string, so the listener is keyed by the raw asset
            // while Glide below loads ImageLoader.formatUrl of it.
            ProgressManager.getInstance().addResponseListener(this, object : ProgressListener {
                override fun onProgress(info: ProgressInfo?) {
                    // A null info counts as 0 percent, so the ring stays visible.
                    var pro = 0
                    info?.apply {
                        pro = percent
                    }
                    // the download is complete, so the progress ring is no longer needed
                    if (pro == 100) {
                        mTarget.mProgress.visibility = View.GONE
                    }
                    mTarget.mProgress.progress = pro
                }

                override fun onError(id: Long, e: Exception?) {

                }
            })

            mGif.visibility = View.VISIBLE
            GlideRequests.with(this@PictureFragment)
                    .asBitmapRequest()
                    .withDontAnimate()
                    .loadObject(ImageLoader.formatUrl(this))
                    .into(mTarget)
        }
        return root

    }

    override fun onDestroy() {
        GlideRequests.with(this)
                .clear(mTarget)
        logd("onDestroy Fragement")
        super.onDestroy()

    }

    class PictureTarget : SimpleTarget<Bitmap>() {

        lateinit var mImageView: SubsamplingScaleImageView
        var mBitmap: Bitmap? = null
        lateinit var mProgress: CircleProgress

        override fun getRequest(): Request? {
            logd("getRequest")
            return super.getRequest()
        }

        override fun onDestroy() {
            logd("onDestroy")
            super.onDestroy()

        }

        /**
         * Most callbacks in this class only log and delegate to SimpleTarget, and only
         * onResourceReady adds behavior.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            logd("onLoadCleared")
            super.onLoadCleared(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            logd("onLoadFailed")
            super.onLoadFailed(errorDrawable)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            logd("onLoadStarted")
            super.onLoadStarted(placeholder)
        }

        override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            logd("onResourceReady")
            // The bitmap is kept so the share button can send it after it is displayed.
            mBitmap = resource
            mImageView.setImage(ImageSource.bitmap(resource))
        }

        override fun onStart() {
            logd("onStart")
            super.onStart()

        }

        override fun onStop() {
            logd("onStop")
            super.onStop()

        }

        override fun setRequest(request: Request?) {
            logd("setRequest" + request)
            super.setRequest(request)
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val root = view
        // State is written only while the view exists, and a fragment without a view saves no
        // asset.
        root?.apply {
            outState.putString(assetKey, asset)
            outState.putInt(indexKey, index)
            outState.putInt(totalKey, total)
        }
    }

    /**
     * The bundle keys are shared by onSaveInstanceState and the restore branch in onCreateView, so
     * they must stay identical for both.
     */
    companion object ArgKeys {
        private var assetKey = "asset"
        private var indexKey = "index"
        private var totalKey = "total"
    }
}
