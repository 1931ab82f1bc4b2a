/*
 * Fills the game detail card from BaseGameInfo's JSON: bind writes the name, cover and
 * number-highlighted description onto the element, wires an optional video button, calls the base
 * bind, then shows the HTML head text and the child tree. Views are found once, while
 * mContainChilds is still null, and then reused. SimpleTreeView lays the children out inside the
 * AbsoluteLayout. All image loads, including the tree's, go through one rounded-corner Glide
 * request.
 */
package com.velvono.data.info.adapter.holder

import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import android.graphics.Bitmap
import android.text.Html
import android.view.View
import android.widget.AbsoluteLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.BaseGameChildInfo
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.ParserInfo
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.velvono.ui.FavAbleFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.view.SimpleTreeView
import com.velvono.util.HtmlHelper
import com.velvono.util.JsonHelper

class BaseGameDetailHolder(view: View) : AbsViewHolder<BaseGameInfo>(view) {

    var mContainChilds: AbsoluteLayout? = null

    var mTree: SimpleTreeView? = null
    var mHead: TextView? = null
    var mPlayVideo: View? = null


    override fun bind(element: BaseGameInfo) {
        setIsRecyclable(false)

        val json = element.mJSONObject

        // These fields are written before super.bind(element) runs, so the base bind receives the
        // parsed values.
        element.name = JsonHelper.getString(json, "name")
        element.cover = JsonHelper.getString(json, "cover")
        element.content = HtmlHelper.highlightNumbers(JsonHelper.getString(json, "des"))
        var video: String = JsonHelper.getString(json, "video")

        if (mContainChilds == null) {
            val convertView = itemView
            mHead = convertView.findViewById(R.id.head)
            mContainChilds = convertView.findViewById(R.id.contain_childs)
            mTree = SimpleTreeView(mContainChilds)
            mPlayVideo = convertView.findViewById<View>(R.id.play_video)
        }

        // A blank video leaves the button untouched. Otherwise a click wraps the element in a
        // ParserInfo of type VIDEO that carries the video URL, and opens it as a child
        // FavAbleFragment.
        if (video.isNotBlank()) {
            mPlayVideo?.setVisibility(View.VISIBLE)
            mPlayVideo?.setOnClickListener {
                val info = ParserInfo().init(element)
                info.parsedVideoUrl = video
                info.type = IRole.TYPE.VIDEO
                val fragment = FavAbleFragment.newInstance(info)
                FragmentHolder.startChildFragment(fragment)
            }
        }

        super.bind(element)

        // A missing head key gives empty text rather than passing null to the highlighter.
        mHead?.setText(Html.fromHtml(HtmlHelper.highlightNumbers(element.mJSONObject.getString("head") ?: "")))

        mTree?.let { it ->

            val info = BaseGameChildInfo()
            info.mJSONObject = element.mJSONObject
            val list = info.getChildsInfo()
            it.onLoadAvater = { url, img -> onLoadAvater(url, img) }
            if (list.size > 0) {
                it.showHeadLine()
                it.showBrothers(list)
            }

        }


    }


    override fun onLoadAvater(url: String, imageView: ImageView) {
        ImageLoader.load(url, imageView, request)
    }

    /**
     * Content images reuse the avatar loader and its request options.
     */
    override fun onLoadImgs(url: String, imageView: ImageView) {
        onLoadAvater(url, imageView)
    }


    companion object {
        var corner = Res.corner()
        var multi: MultiTransformation<Bitmap> = MultiTransformation(CenterCrop(), RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL))
        var request: RequestOptions = RequestOptions().transform(multi)
    }

}
