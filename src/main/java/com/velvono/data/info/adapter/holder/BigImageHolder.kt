/*
 * Shows large images with a position caption: the companion turns a list of URLs into BIGPICTURE
 * ImageInfo items, and bind loads each cover through GlideRequests. Once the drawable is ready,
 * the image view is resized to match the picture's aspect ratio. The views are looked up on the
 * first bind and kept in mImgView and mName.
 */
package com.velvono.data.info.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.ImageInfo
import com.velvono.data.info.base.AbsImageViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.glide.GlideRequests
import com.velvono.glide.ImageLoader

class BigImageHolder(view: View) : AbsImageViewHolder<ImageInfo>(view) {

    companion object {
        /**
         * Each URL becomes one item that carries its index and the full list. For three URLs the
         * names are "1 / 3", "2 / 3" and "3 / 3", with pos 0 to 2. span sets the grid span and
         * defaults to 6.
         */
        fun getBigImageInfos(arrayList: ArrayList<String>, span: Int = 6): ArrayList<ImageInfo> {
            val imgInfos = arrayListOf<ImageInfo>()
            for (i in 0 until arrayList.size) {
                val imgInfo = ImageInfo()
                imgInfo.type = IRole.TYPE.BIGPICTURE
                imgInfo.layoutSpanSize = span
                imgInfo.cover = arrayList[i]
                imgInfo.name = (i + 1).toString() + " / " + arrayList.size.toString()
                imgInfo.imgs = arrayList
                imgInfo.pos = i
                imgInfos.add(imgInfo)
            }
            return imgInfos
        }
    }

    override fun bind(element: ImageInfo) {
        if (mImgView == null) {
            val convertView = this@BigImageHolder.itemView
            mImgView = convertView.findViewById(R.id.img)
            mName = convertView.findViewById(R.id.name)
        }

        mName?.setText(element.name)

        GlideRequests.with(mImgView?.context)
                .loadDrawable(ImageLoader.formatUrl(element.cover))
                .withErrorDrawable(Res.getErrorDrawable())
                .withListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The height keeps the aspect ratio using integer math. For example, a
                        // display width of 1080 with padding 24 gives width 1032, and an 800x600
                        // image gives 1032*600/800 = 774.
                        val mW = Res.displayWidth() - Res.listPadding() * 2
                        val imgW = resource?.intrinsicWidth ?: 1
                        val imgH = resource?.intrinsicHeight ?: 0
                        val mH = mW * imgH / imgW

                        val pl = mImgView?.layoutParams
                        if (pl != null) {
                            pl.width = mW
                            pl.height = mH
                        }
                        // Returning false lets Glide continue and set the drawable into the target
                        // itself; the listener only adjusts the layout params.
                        return false
                    }
                })
                .into(mImgView!!)
    }

}
