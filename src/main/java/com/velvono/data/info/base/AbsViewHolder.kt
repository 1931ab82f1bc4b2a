/*
 * Binds an IRole-backed list element to a RecyclerView row. bind looks up the row's child views on
 * first use, fills in name, description, time and counters, and passes every image URL to the
 * subclass's onLoadAvater or onLoadImgs. Thumbnails go into a per-holder SimpleGridView attached
 * to the contain_imgs container. Reply-type elements also get click handlers that open a
 * PicturesFragment through FragmentHolder.
 */
package com.velvono.data.info.base

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.AbsoluteLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.ArticleInfo
import com.velvono.data.info.VideoInfo
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.picture.PicturesFragment
import com.velvono.ui.view.SimpleGridView

abstract class AbsViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mName: TextView? = null
    var mTime: TextView? = null
    var mReName: TextView? = null
    var mImgView: ImageView? = null
    var mDes: TextView? = null
    var mContainPreviews: AbsoluteLayout? = null
    var mTextView: TextView? = null
    /**
     * Each holder owns its own grid, and it is attached to the container only on the first bind.
     */
    open var mSimpleGridView: SimpleGridView = SimpleGridView().apply {
        mPaddingLeft = Res.dimen2px(R.dimen.icon_mini)
        mPaddingRight = mPaddingLeft
        mRate = 0.5625f
    }
    var mPreview: ImageView? = null
    var mPriseCount: TextView? = null
    var mReplayCount: TextView? = null
    var mElement: T? = null
    var mViewGallery = false
    open fun bind(element: T) {
        mElement = element
        // Views are looked up once per holder, and a recycled holder skips this block because
        // mName is already set. If the layout has no name view, these lookups repeat on every
        // bind.
        if (null == mName) {
            mName = itemView.findViewById(R.id.name)
            mTime = itemView.findViewById(R.id.time)
            mImgView = itemView.findViewById(R.id.img)
            mDes = itemView.findViewById(R.id.des)
            mContainPreviews = itemView.findViewById(R.id.contain_imgs)
            mTextView = itemView.findViewById(R.id.imgs_count)
            mSimpleGridView.bingParent(mContainPreviews)
            mPreview = itemView.findViewById(R.id.preview)
            mReplayCount = itemView.findViewById(R.id.reply)
            mPriseCount = itemView.findViewById(R.id.praise)
            mReName = itemView.findViewById(R.id.rename)
        }
        // This smart-casts to IRole, so a T that is not an IRole throws ClassCastException here.
        element as IRole
        mName?.text = Html.fromHtml(element.name)
        mDes?.text = Html.fromHtml(element.content)
        if (element.content.isNullOrEmpty()) {
            mDes?.visibility = View.GONE
        } else {
            mDes?.visibility = View.VISIBLE
        }
        mTime?.text = element.time
        if (null != mImgView && element.cover.isNotEmpty()) {
            onLoadAvater(element.cover, mImgView!!)
        }
        // Only articles and videos fill the separate preview, and it uses the first small image.
        if ((element is ArticleInfo || element is VideoInfo) && mPreview != null && element.imgsSmall.size > 0) {
            onLoadAvater(element.imgsSmall.get(0), mPreview!!)
        }
        // show at most four thumbnails; the counter shows the full number
        var imgs: ArrayList<String> = element.imgsSmall
        // For example, 7 small images leave imgs holding the first 4 and the counter reading 7.
        // Exactly 4 images show all of them and hide the counter.
        if (element.imgsSmall.size > 4) {
            imgs = element.imgsSmall.subList(0, 4).toCollection(ArrayList<String>())
            mTextView?.visibility = View.VISIBLE
            mTextView?.text = "${element.imgsSmall.size}"
        } else {
            mTextView?.visibility = View.GONE
        }
        if (element.type == IRole.TYPE.REPLY) {
            mViewGallery = true
        }
        mSimpleGridView.addImgs(imgs)
        if (null != mContainPreviews) {
            for (i in 0 until imgs.size) {
                val imgView: ImageView = mSimpleGridView.getImg(i)
                val url = imgs.get(i)
                onLoadImgs(url, imgView)
                if (mViewGallery) {
                    imgView.setTag(R.id.view_index, i)
                    // The index is read from the view tag, and the fragment receives the full-size
                    // imgs list rather than the thumbnails, along with an empty preview list.
                    imgView.setOnClickListener { v ->
                        val imgs: ArrayList<String> = element.imgs
                        val previews: ArrayList<String> = ArrayList()
                        val index = v.getTag(R.id.view_index) as Int
                        val fragment = PicturesFragment.create(imgs, previews, index)
                        FragmentHolder.startChildFragment(fragment)
                    }
                }
            }
        }
        if (element is IComment) {
            mPriseCount?.setText(element.praiseCount)
            setDrawableLeft(mPriseCount, R.drawable.ic_praise)
            mReplayCount?.setText(element.replyCount)
            setDrawableLeft(mReplayCount, R.drawable.ic_comment)
        }
    }

    open fun destory() {}

    abstract fun onLoadAvater(url: String, imageView: ImageView)

    abstract fun onLoadImgs(url: String, imageView: ImageView)

    /**
     * The drawable is built by Res.drawable from the id, colorInActive and mIconSize for both
     * sizes. A null view is ignored.
     */
    fun setDrawableLeft(tv: TextView?, id: Int) {
        if (null != tv) {
            tv.setCompoundDrawables(null, null, Res.drawable(id, R.color.colorInActive, mIconSize, mIconSize), null)
        }
    }

    companion object {
        /**
         * This value is shared by all holders and computed once, when the companion object is
         * first initialised.
         */
        var mIconSize = Res.font10()
    }
}
