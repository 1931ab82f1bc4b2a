/*
 * Renders a block row from a JsonInfo: bind converts the JSON into a PublishBlockInfo and passes
 * it, together with the item view, to a RichBlockDelegate. The delegate's createView is set to
 * return this holder's itemView, so the delegate works on the existing row. Avatar loads use a
 * shared center-crop plus rounded-corner Glide request, and onLoadImgs loads nothing.
 */
package com.velvono.data.info.adapter.holder

import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.JsonInfo
import com.velvono.data.info.PublishItemInfo
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.glide.ImageLoader
import com.velvono.util.JsonHelper

open class BaseGameBlockInfoHolder(view: View) : AbsViewHolder<JsonInfo>(view) {
    var mBlockDelegate: CommentViewHolder.RichBlockDelegate = CommentViewHolder.RichBlockDelegate()
    var padding: Int = 0


    init {

        mBlockDelegate.createView = { _ -> itemView }
        padding = Res.dimen2px(R.dimen.list_padding)

    }


    override fun onLoadAvater(url: String, imageView: ImageView) {
        ImageLoader.load(url, imageView, request)
    }

    override fun bind(element: JsonInfo) {

        // Each bind builds a fresh info that keeps only each item's key. For example, items
        // [{"key":"a"},{"key":"b"}] gives mItems [a, b], and a missing array gives an empty list.
        // An element that is not an object fails the JSONObject cast.
        val info = PublishItemInfo.PublishBlockInfo()
        val json = element.mjsonObject
        info.mName = JsonHelper.getString(json, "name")
        info.mDes = JsonHelper.getString(json, "des")
        info.mItems.clear()
        val items = JsonHelper.getArrayOrEmpty(json, "items")
        val size = items.size
        for (i in 0 until size) {
            val itemJson = items[i] as JSONObject
            val key = JsonHelper.getString(itemJson, "key")
            info.mItems.add(key)
        }

        // Pads the left and bottom edges by list_padding and leaves no top or right padding.
        itemView.setPadding(padding, 0, 0, padding)
        val imgContext: Context = itemView.context
        mBlockDelegate.init(info, imgContext, itemView)


    }

    override fun onLoadImgs(url: String, imageView: ImageView) {

    }

    /**
     * These values are shared by every instance: the corners are rounded with radius Res.corner()
     * and zero margin on all sides, after the center crop.
     */
    companion object {
        var corner = Res.corner()
        var multi: MultiTransformation<Bitmap> = MultiTransformation(CenterCrop(), RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL))
        var request: RequestOptions = RequestOptions().transform(multi)
    }

}
