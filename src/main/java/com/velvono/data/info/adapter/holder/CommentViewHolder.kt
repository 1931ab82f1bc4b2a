/*
 * Binds a comment or a reply to it into a list row, on top of the base image holder. bind sets the
 * grid padding, runs the base binding, looks up the extra views on the first call, then sets name,
 * contact and rename. updateReplayView then styles the floor label, padding and icons for a reply
 * or a main post. initRich then swaps the plain description for rich publish blocks when the
 * comment carries JSON data. Each block is filled by a RichBlockDelegate, which reuses RoleView
 * children. The companion holds padding, avatar rounding and floor icons shared by every holder.
 */
package com.velvono.data.info.adapter.holder

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.view.View
import android.widget.AbsoluteLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.changyan.LoginAPI
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.JsonInfo
import com.velvono.data.info.PublishItemInfo
import com.velvono.data.info.QueryReader
import com.velvono.data.info.base.AbsImageViewHolder
import com.velvono.data.info.base.IBlockDelegate
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.velvono.ui.view.SimpleGridFixView
import com.velvono.util.JsonHelper
import com.velvono.util.ShareHelper
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.concurrent.atomic.AtomicReference

open class CommentViewHolder(view: View) : AbsImageViewHolder<CommentInfo>(view) {
    /**
     * These view fields stay null until the first bind looks them up from itemView.
     */
    var mTriangle: View? = null
    var mFloorNumber: ImageView? = null
    var mFloorNumberBG: View? = null
    var mReplyTxt: TextView? = null

    var mAvatarFloorNumber: TextView? = null

    var mContain: LinearLayout? = null

    var mImagePretty: ImageView? = null
    var mGameItemAvatar: ImageView? = null
    var mGameItemDes: TextView? = null
    var mContact: TextView? = null

    override fun bind(element: CommentInfo) {
        // Both branches assign the same value, and it is set before super.bind runs.
        if (element.isReplay) {
            mSimpleGridView.mPaddingLeft = mPaddingLeft
        } else {
            mSimpleGridView.mPaddingLeft = mPaddingLeft
        }
        super.bind(element)

        // Default names show the guest hint; any other name is rendered as HTML.
        if (LoginAPI.isDefaultName(element)) {
            mName?.text = Res.str(R.string.hint_guest)
        } else {
            mName?.text = Html.fromHtml(element.name)
        }
        // mFloorNumber doubles as the "already looked up" flag, so this block runs once per
        // holder; each cast throws if the layout lacks the id, and mReplyTxt is made visible only
        // here.
        if (mFloorNumber == null) {
            mTriangle = itemView.findViewById(R.id.ic_triangle) as View
            mFloorNumber = itemView.findViewById(R.id.floor_number) as ImageView
            mFloorNumberBG = itemView.findViewById(R.id.floor_bg) as View
            mReplyTxt = itemView.findViewById(R.id.reply_txt) as TextView
            mAvatarFloorNumber = itemView.findViewById(R.id.avatar_hint) as TextView
            mContain = itemView.findViewById(R.id.contain_block) as LinearLayout
            mImagePretty = itemView.findViewById(R.id.img_pretty) as ImageView

            mGameItemAvatar = itemView.findViewById(R.id.game_item_avatar) as ImageView
            mGameItemDes = itemView.findViewById(R.id.game_item_des) as TextView
            mContact = itemView.findViewById(R.id.txt_contact) as TextView

            mReplyTxt?.visibility = View.VISIBLE
        }
        // A blank contact is hidden for other users, but on the user's own comment it becomes an
        // add-contact prompt; the click listener is attached in every case.
        mContact?.text = element.contact
        if (element.contact.isBlank()) {
            if (LoginAPI.isMe(element)) {
                mContact?.visibility = View.VISIBLE
                mContact?.text = Res.str(R.string.hint_add_contact)
            } else {
                mContact?.visibility = View.GONE
            }
        } else {
            mContact?.visibility = View.VISIBLE
        }
        mContact?.setOnClickListener(ContactClickListener(element))
        if (LoginAPI.needRename(element)) {
            mReName?.visibility = View.VISIBLE
            mReName?.setOnClickListener(RenameClickListener)
        } else {
            mReName?.visibility = View.GONE
        }
        mImgView?.setOnClickListener(AvatarClickListener(element))
        // Reply styling runs before initRich, and initRich decides whether mDes or the rich
        // container is shown.
        updateReplayView(element)
        initRich(element)
    }

    fun initRich(element: CommentInfo) {
        // Every rich view is reset first, so a recycled row without JSON data returns below
        // showing only the plain description.
        mDes?.visibility = View.VISIBLE
        mContain?.visibility = View.GONE
        mImagePretty?.visibility = View.GONE
        mGameItemAvatar?.visibility = View.GONE
        mGameItemDes?.visibility = View.GONE
        val jsonData = element.mJsonData ?: return
        mDes?.visibility = View.GONE

        mContain?.visibility = View.VISIBLE
        val gameInfo = PublishItemInfo().initPublishInfo(jsonData)
        if (!gameInfo.mGameItemKey.isBlank()) {//resolve the info of game which the publish item need
            // The lookup result may be null and is wrapped in an AtomicReference that the click
            // listener shares.
            val json = AtomicReference<JSONObject?>(QueryReader.query(gameInfo.mGameItemKey))
            mGameItemAvatar?.visibility = View.VISIBLE
            mGameItemDes?.visibility = View.VISIBLE
            mGameItemDes?.text = JsonHelper.getString(json.get(), "name")
            mGameItemAvatar?.let {
                val img = JsonHelper.getString(json.get(), "cover")
                onLoadAvater(img, it)
                it.setOnClickListener(GameItemClickListener(json))
            }
            // Each entry under the extension key is registered with QueryReader; an entry that is
            // not a JSONObject makes the cast throw.
            JsonHelper.getArrayOrEmpty(json.get(), gameInfo.mGameItemExtensionKey).forEach {
                QueryReader.register(it as JSONObject)
            }
        }

        // initBlocks gives each block and an existing view, possibly null, to a new
        // RichBlockDelegate that fills or creates it.
        gameInfo.initBlocks(mContain) { mBlockInfo, mView ->
            RichBlockDelegate().init(mBlockInfo, itemView.context, mView)
        }//resolve the tree of publish block
        // Only the first image is shown; with no images mImagePretty stays hidden from the reset
        // above.
        if (gameInfo.mImgs.size > 0) {
            mImagePretty?.let {
                it.visibility = View.VISIBLE
                val url = AtomicReference<String?>(gameInfo.mImgs.getString(0))
                onLoadImgs(gameInfo.mImgs.getString(0), it)
                it.setOnClickListener(PrettyImageClickListener(url))
            }
        }

    }

    /**
     * Replies load the avatar as it is, other comments with the rounded [request].
     */
    override fun onLoadAvater(url: String, imageView: ImageView) {
        // With no bound element nothing is loaded and the ImageView keeps its previous content.
        if (mElement != null) {
            if (mElement!!.isReplay) {
                ImageLoader.load(url, imageView)
            } else {
                ImageLoader.load(url, imageView, request)
            }
        }
    }


    /**
     * Fills one publish block view with its name, its description and a grid of role items looked
     * up by id.
     */
    class RichBlockDelegate : IBlockDelegate {
        var mName: TextView? = null
        var mDesToRightOfName: TextView? = null
        var mDesBelowItems: TextView? = null

        var mContain: AbsoluteLayout? = null
        /**
         * Used only when init gets a null view; it can be swapped before init is called.
         */
        var createView: (Context) -> View = RichBlockViewCreator
        override var mView: View? = null
        /**
         * Bound to mContain on the first init and used to append new RoleViews to it.
         */
        var mSimpleGridFixView: SimpleGridFixView = SimpleGridFixView()

        /**
         * @param publishBlockInfo this info contains items of list
         * @param view If the view is not null,then use the view only to fill it;
         * if it is null, use the createView() to create a view
         */
        fun init(
            publishBlockInfo: PublishItemInfo.PublishBlockInfo,
            ctx: Context,
            view: View?
        ): RichBlockDelegate {
            mView = view
            mView ?: let {
                mView = createView(ctx)
            }
            mView?.let {
                // mName acts as the lookup flag, so child views are found once per delegate unless
                // publish_name is missing.
                if (mName == null) {
                    mName = it.findViewById<TextView?>(R.id.publish_name)
                    mDesBelowItems = it.findViewById<TextView?>(R.id.edit_des)
                    mDesToRightOfName = it.findViewById<TextView?>(R.id.des_only)
                    mContain = it.findViewById<AbsoluteLayout?>(R.id.contain_items)
                    mSimpleGridFixView.bingParent(mContain)
                }
                val mDes: TextView?
                if (publishBlockInfo.mItems.size == 0) {
                    mDesBelowItems?.visibility = View.GONE
                    mDesToRightOfName?.visibility = View.VISIBLE
                    mContain?.visibility = View.GONE
                    mDes = mDesToRightOfName
                } else {
                    mDesBelowItems?.visibility = View.VISIBLE
                    mDesToRightOfName?.visibility = View.GONE
                    mContain?.visibility = View.VISIBLE
                    mDes = mDesBelowItems
                }
                mDes?.setOnClickListener {
                    // The raw mDes string is copied, not the HTML-rendered text.
                    ShareHelper.copyToClipboard(publishBlockInfo.mDes)
                }
                mName?.text = publishBlockInfo.mName
                mDes?.text = Html.fromHtml(publishBlockInfo.mDes)
            }

            initContainItems(publishBlockInfo.mItems)

            return this
        }


        fun initContainItems(items: ArrayList<String>) {
            var i = 0
            // The child count is taken before the loop, so RoleViews added during it are not
            // hidden afterwards; with 5 children and 3 items, children 0 to 2 are filled and 3 and
            // 4 are hidden.
            val size = if (mContain == null) 0 else mContain!!.childCount
            for (itemId in items) {
                val query = AtomicReference<JSONObject?>(QueryReader.query(itemId))
                getRoleView(i)
                    .infalte(JsonInfo().initJson(query.get()) as IRole)
                    .setOnClickListener(GameItemClickListener(query))
                i++
            }
            while (i < size) {
                mContain?.getChildAt(i)?.visibility = View.GONE
                i++
            }
        }

        /**
         * At most one RoleView is added per call, so indexes must be requested in order from 0 as
         * initContainItems does; mContain must be non-null or the lookup below throws.
         */
        fun getRoleView(index: Int): PublishItemHolder.RoleView {
            mContain?.let {
                if (index >= it.childCount) {
                    mSimpleGridFixView.addView(PublishItemHolder.RoleView(it.context))
                }
            }
            val roleView = mContain!!.getChildAt(index) as PublishItemHolder.RoleView
            roleView.visibility = View.VISIBLE
            return roleView

        }

    }

    fun updateReplayView(element: CommentInfo) {
        // A main post keeps mListPadding above and below; a reply gets none and swaps the label
        // colours.
        var padding = mListPadding
        var padding2 = padding
        var imgPadding = 0
        var backColor = Res.color(R.color.colorPrimary)
        var replyStyle: Int
        var replyName: String = Res.str(R.string.title_floor)
        var replyTxtBackColor: Int = Res.color(R.color.colorActionBar)
        var replyStyleTxtColor: Int = Res.color(R.color.colorActionActive)

        // The triangle shows only for comments with rich JSON data.
        val showTriangle = element.mJsonData != null

        if (element.isReplay) {
            replyStyle = View.VISIBLE
            padding2 = 0
            padding = 0
            replyName = Res.str(R.string.title_reply)
            replyTxtBackColor = Res.color(R.color.colorPrimary)
            replyStyleTxtColor = Res.color(R.color.colorActionBar)
            // mReplayIndex feeds both the label text and the icon; index 9 gives 8, clamped to 6,
            // so reply_7 is used for every index from 7 up.
            setFlooerNumber(element.mReplayIndex)
            var replayIndex = element.mReplayIndex - 1
            if (replayIndex >= mFloorIconIds.size) {
                replayIndex = mFloorIconIds.size - 1
            }
            mFloorNumber?.setImageDrawable(Res.drawable(mFloorIconIds[replayIndex]))
            imgPadding = mSmallListPadding
        } else {
            replyStyle = View.GONE
            // A main post with 2 replies is labelled 3 through setFlooerNumber.
            setFlooerNumber(element.replays.size + 1)
        }
        mReplayCount?.visibility = View.GONE
        // The avatar always gets mSmallListPadding on the right, and the bottom padding only for
        // replies.
        mImgView?.setPadding(0, 0, mSmallListPadding, imgPadding)
        itemView.setPadding(0, padding2, 0, padding)
        itemView.setBackgroundColor(backColor)
        mFloorNumber?.visibility = replyStyle
        mAvatarFloorNumber?.visibility = View.VISIBLE
        mFloorNumberBG?.visibility = replyStyle
        mTriangle?.visibility = if (showTriangle) View.VISIBLE else View.GONE
        mPriseCount?.visibility = View.VISIBLE//不管是回复，还是原帖，一直显示流畅度
        mReplyTxt?.text = replyName
        mReplyTxt?.setBackgroundColor(replyTxtBackColor)
        mReplyTxt?.setTextColor(replyStyleTxtColor)
    }

    /**
     * 1 gives the main-floor hint; any other value is the number followed by the floor suffix, so
     * 3 gives "3" plus hint_floor.
     */
    private fun setFlooerNumber(replayIndex: Int) {
        if (mAvatarFloorNumber != null) {
            val text = when (replayIndex) {
                1 -> {
                    Res.str(R.string.hint_floor_main)
                }
                else -> {
                    replayIndex.toString() + Res.str(com.velvono.common.R.string.hint_floor)

                }
            }
            mAvatarFloorNumber?.text = text


        }
    }

    companion object {
        /**
         * Read once when the class loads and shared by every holder instance.
         */
        var mPaddingLeft = Res.dimen2px(R.dimen.icon_mini)
        var mListPadding = Res.dimen2px(R.dimen.dp_6)
        var mSmallListPadding = Res.dimen2px(R.dimen.dp_6)
        var corner = Res.corner()
        /**
         * Center-crops the image, then rounds all four corners with radius corner and no margin.
         */
        var multi: MultiTransformation<Bitmap> = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                corner,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        var request: RequestOptions = RequestOptions().transform(multi)

        /**
         * Seven icons, for reply indexes 1 to 7; higher indexes reuse the last one.
         */
        var mFloorIconIds = arrayListOf<Int>(
            R.drawable.reply_1,
            R.drawable.reply_2,
            R.drawable.reply_3,
            R.drawable.reply_4,
            R.drawable.reply_5,
            R.drawable.reply_6,
            R.drawable.reply_7
        )

    }

}
