/*
 * Builds a page of copyable code cards from a JSON document read through Reader, followed by paged
 * comments, and defines the card type and the view holder that draws it. On page 0, load() parses
 * the document synchronously, appends a comment header and shows the list. Every page then
 * requests comments, and the callback records the total count. The ItemInfo getters feed the
 * reader name and keys to the comment query. CodeViewHolder turns a card's non-empty code into a
 * tap-to-copy line.
 */
package com.velvono.dwrg.fragment.maps

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.request.RequestOptions
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.ArticleInfo
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.adapter.holder.VideoViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.dwrg.R
import com.velvono.glide.ImageLoader
import com.velvono.mvp.BasePresenter
import com.velvono.ui.base.ItemInfo
import com.velvono.ui.base.RoleContracts
import com.velvono.util.JsonHelper
import com.velvono.util.ShareHelper

class MapsPresenter : BasePresenter<RoleContracts.RoleView>(), ItemInfo {

    private var readerName = "maps_bean"
    private var commentKey: String = "maps_bean"
    private var topicKey: String = ""
    private var commentsTotalCount = 0

    companion object {
        /**
         * One RequestOptions shared by every CodeViewHolder image load.
         */
        private var requestOptions: RequestOptions = ImageLoader.defaultOptions()

        fun getRequestOptions(): RequestOptions {
            return requestOptions
        }
    }

    /**
     * Each element of the "items" array becomes a CopyableCodeInfo with span 3 and the fixed
     * label, and its name, description, url, code and cover are read by key.
     */
    fun parseItems(reader: Reader): ArrayList<IRole> {
        val list = ArrayList<IRole>()
        JsonHelper.getArray(reader.value(), "items").forEach {
            list.add(CopyableCodeInfo().apply {
                label = "种子代码"
                type = IRole.TYPE.SELF_1
                layoutSpanSize = 3
                it as JSONObject
                it?.let {
                    name = JsonHelper.getString(it, "name")
                    content = JsonHelper.getString(it, "des")
                    url = JsonHelper.getString(it, "url")
                    code = JsonHelper.getString(it, "code")
                    cover = JsonHelper.getString(it, "cover")
                }
            })
        }
        return list
    }

    override fun load(done: (Boolean) -> Unit) {
        super.load(done)
        if (page == 0) {
            val reader = Reader(readerName, "", "json/")
            reader.mEncoded = true
            view?.showRoles(parseItems(reader).apply {
                // The comment header is the last entry of the page-0 list.
                add(BlockTitleInfo.newInstance(Res.str(R.string.comment)))
            })
        }
        // Requested on every page, including page 0, right after the parsed list is shown. page +
        // 1 turns the 0-based page into the API's page number.
        CommentAPI.getComments(getTitle(), getSubtitle(), getCode(), page + 1, object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
                view?.showMessage(msg)
                done(false)
            }

            override fun OnSucceed() {
                // Stores the count reported with this page so that getPosition() returns it.
                setCommentsTotalCount(this.mCommentsTotalCount)
                mComments.forEach {
                    it.layoutSpanSize = 6
                }
                view?.showRoles(mComments as ArrayList<IRole>)
                done(true)
            }
        })
    }


    override fun getTitle(): String {
        return readerName
    }

    override fun getSubtitle(): String {
        return commentKey
    }


    override fun getCode(): String {
        return topicKey
    }

    override fun getPosition(): Int {
        return commentsTotalCount
    }

    fun setCommentsTotalCount(commentsTotalCount: Int) {
        this.commentsTotalCount = commentsTotalCount
    }

    class CodeViewHolder(itemView: View) : VideoViewHolder<CopyableCodeInfo>(itemView) {
        override fun bind(element: CopyableCodeInfo) {
            super.bind(element)
            mPreview?.layoutParams?.apply {
                // The preview gets the shared height from VideoViewHolder and full width,
                // replacing the layout's values.
                height = VideoViewHolder.Companion.getMHeight()
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Empty code hides the description view. Otherwise it shows a copy icon, the label
            // and, on a second line, the code; label L with code 123 reads as the copy prefix plus
            // "L:" over "123".
            if (element.code.isEmpty()) {
                mDes?.visibility = View.GONE
            } else {
                val iconSize = Res.dimen2px(R.dimen.item_title)
                val leftDrawable = Res.drawable(R.drawable.ic_copy,
                        R.color.colorInActive,
                        iconSize, iconSize)
                mDes?.setCompoundDrawables(leftDrawable, null, null, null)
                mDes?.text = "复制" + element.label + ":\n" + element.code
                mDes?.visibility = View.VISIBLE
                mDes?.setOnClickListener(CopyClickListener(element))
            }
            onLoadImgs(element.cover, mPreview!!)
        }

        /**
         * Routes every cover load through the shared RequestOptions.
         */
        override fun onLoadImgs(url: String, imageView: ImageView) {
            ImageLoader.load(url, imageView, getRequestOptions())
        }

        /**
         * Keeps the card itself, so a tap copies whatever code it holds at click time, including a
         * code filled in after binding.
         */
        internal class CopyClickListener(private val copyInfo: CopyableCodeInfo) : View.OnClickListener {
            override fun onClick(v: View) {
                ShareHelper.copyToClipboard(copyInfo.code)
            }

        }
    }


    /**
     * Article item plus the code to copy and the label shown before it. Both default to empty, and
     * an empty code hides the copy line.
     */
    class CopyableCodeInfo : ArticleInfo() {
        var code = ""
        var label = ""
    }

}
