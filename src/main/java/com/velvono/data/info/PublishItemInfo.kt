/*
 * Parses a publish-form configuration from JSON into a post item and its input blocks, binds those
 * blocks to views, and serializes the user's result back. newInstance pulls an object from the
 * shared reader by key and hands it to initPublishInfo. initPublishInfo fills the top-level fields
 * and builds one PublishBlockInfo per "blocks" entry. initBlocks pairs each parsed block with a
 * child of a container through the caller's factory, and toJson writes keys back with
 * caller-supplied block and image arrays. initPublishInfo must run before initBlocks, since the
 * block list starts empty.
 */
package com.velvono.data.info

import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvono.data.info.adapter.holder.BigImageHolder
import com.velvono.data.info.base.IBlockDelegate
import com.velvono.data.info.base.IRole
import com.velvono.util.JsonHelper

class PublishItemInfo : CommentInfo() {
    companion object {

        /**
         * The object under key comes from whatever mReader holds at call time, so reassigning
         * mReader changes where later instances read from.
         */
        fun newInstance(key: String): PublishItemInfo {
            return PublishItemInfo().initPublishInfo(JsonHelper.getObjectOrEmpty(mReader.value(), key))
        }

        var mReader = Reader("app_publish")

        val FORMAT_NUMBER = "number"
    }

    override var type = IRole.TYPE.PUBLISH_ITEM


    var mImgs: JSONArray = JSONArray()
    /**
     * Kept only until initPublishInfo overwrites it from "imgs_des".
     */
    var mImageDes: String = "靓照(非必填)<br>联机走起"
    var mImageError: String = ""
    var mGameItemKey: String = ""
    var mGameItemExtensionKey: String = ""
    var mSelectGameItemReaderKey: String = ""
    var mHintImgs: ArrayList<ImageInfo> = ArrayList()
    var mBlocks: ArrayList<PublishBlockInfo> = ArrayList()
    var mHints: JSONArray? = null

    /**
     * An index at or past the block count gives an empty string instead of throwing.
     */
    fun getBlockDes(index: Int): String {
        if (index < mBlocks.size) {
            return mBlocks[index].mDes
        }
        return ""
    }

    /**
     * Returns false while mJsonData is null, which holds until initPublishInfo stores the source
     * object.
     */
    fun hasKey(key: String): Boolean {
        return mJsonData?.containsKey(key)?:false
    }

    /**
     * Returns an empty list when there is no container. Existing children are reused by position
     * rather than rebuilt on each call.
     */
    fun initBlocks(layoutContainer: ViewGroup?, createBlock: (block: PublishBlockInfo, layout: View?) -> IBlockDelegate): ArrayList<IBlockDelegate> {
        var blockDelegates = ArrayList<IBlockDelegate>()
        if (layoutContainer == null) {
            return blockDelegates
        }

        // Hiding starts one index below mBlocks.size, so the last block's own view is hidden too,
        // and the loop below shows every used view again. E.g. 3 blocks and 5 children: indices 2
        // to 4 are hidden, then 0 to 2 are shown.
        if (layoutContainer.getChildCount() > mBlocks.size) {
            for (i in mBlocks.size - 1 until layoutContainer.getChildCount()) {
                val childAt = layoutContainer.getChildAt(i)
                childAt?.setVisibility(View.GONE)
            }
        }

        for (i in mBlocks.indices) {
            var info = mBlocks[i]
            var childAt: View? = null
            if (i < layoutContainer.getChildCount()) {
                childAt = layoutContainer.getChildAt(i)
            }
            // The factory gets null when there are fewer children than blocks and must then create
            // the view itself.
            val delegate = createBlock(info, childAt)
            val mView = delegate.mView
            // Only views without a parent are attached, so a reused child is not added twice.
            if (mView?.parent == null) {
                layoutContainer.addView(mView)
            }
            mView?.visibility = View.VISIBLE
            blockDelegates.add(delegate)
        }

        return blockDelegates
    }

    fun initPublishInfo(obj: JSONObject): PublishItemInfo {
        mJsonData = obj
        topicTitle = obj.getString("title") ?: ""
        // A missing "topic_key" keeps the current topicKey, whereas a missing title resets it to
        // empty.
        topicKey = obj.getString("topic_key") ?: topicKey
        mGameItemKey = obj.getString("role_key") ?: ""
        mGameItemExtensionKey = obj.getString("role_ext") ?: ""
        mSelectGameItemReaderKey = obj.getString("reader_key") ?: ""

        var hintImgsArray = JsonHelper.getArrayOrEmpty(obj, "hintImgs")
        var hints = ArrayList<String>()
        for (hint in hintImgsArray) {
            hints.add(hint.toString())
        }
        mHintImgs = BigImageHolder.getBigImageInfos(hints)
        mHints = JsonHelper.getArrayOrEmpty(obj, "hints")
        mImageDes = JsonHelper.getStringOrEmpty(obj, "imgs_des")
        mImageError = JsonHelper.getStringOrEmpty(obj, "imgs_error")
        mImgs = JsonHelper.getArrayOrEmpty(obj, "imgs")

        // Blocks are appended, not replaced, so calling this twice on one instance duplicates
        // them. Each entry is cast to JSONObject, so a non-object entry throws ClassCastException.
        var blockslist = JsonHelper.getArrayOrEmpty(obj, "blocks")
        for (block in blockslist) {
            val blockInfo = PublishBlockInfo()
            blockInfo.init(block as JSONObject)
            mBlocks.add(blockInfo)
        }
        return this
    }

    /**
     * Block contents come from the caller, not from mBlocks. The reader key, hints and image texts
     * are not written back.
     */
    fun toJson(blocks: JSONArray, imgs: JSONArray? = null): JSONObject {
        var json = JSONObject()
        json.put("title", topicTitle)
        json.put("topic_key", topicKey)
        json.put("role_key", mGameItemKey)
        json.put("role_ext", mGameItemExtensionKey)
        json.put("blocks", blocks)

        // With imgs null, the "imgs" key is left out entirely rather than written as null.
        if(imgs!=null){
            json.put("imgs",imgs)
        }

        return json
    }


    class PublishBlockInfo {
        var mName: String = ""
        var mDes: String = ""
        var mItems: ArrayList<String> = ArrayList()
        var mItemErrorHint: String = ""
        var mDesHint: String = ""
        var mDesDefault: String = ""
        var mDesErrorHint: String = ""
        var mDesMaxCount: Int = 0
        var mDesMinCount: Int = 0
        var mDesSelect: ArrayList<String> = ArrayList()
        /**
         * "all" survives only when the block has no des_format object; otherwise the parsed value
         * replaces it.
         */
        var mDesFormat: String = "all"
        var mItemsSource: String = ""
        var mItemsMin: Int = 0
        var mItemsMax: Int = 0

        fun init(block: JSONObject): PublishBlockInfo {
            mName = JsonHelper.getStringOrEmpty(block, "name")
            mDes = JsonHelper.getStringOrEmpty(block, "des")
            var itemsArray = JsonHelper.getArrayOrEmpty(block, "items")
            if (itemsArray != null) {
                for (item in itemsArray) {
                    mItems.add(item.toString())
                }
            }

            val desFormat = block.getJSONObject("des_format")
            if (desFormat != null) {
                mDesHint = JsonHelper.getStringOrEmpty(desFormat, "hint")
                mDesDefault = JsonHelper.getStringOrEmpty(desFormat, "default")
                mDesErrorHint = JsonHelper.getStringOrEmpty(desFormat, "error")
                // fastjson's getIntValue yields 0 for a missing key, so absent limits read as 0.
                mDesMaxCount = desFormat.getIntValue("max")
                mDesMinCount = desFormat.getIntValue("min")
                mDesFormat = JsonHelper.getStringOrEmpty(desFormat, "format")

                val selectHelper = JsonHelper.getArrayOrEmpty(desFormat, "select")
                for (item in selectHelper) {
                    mDesSelect.add(item.toString())
                }
            }

            // items_format is optional; without it the source, limits and error hint keep their
            // defaults.
            val itemFormat = block.getJSONObject("items_format")
            if (itemFormat != null) {
                mItemsSource = JsonHelper.getStringOrEmpty(itemFormat, "source")
                mItemsMax = itemFormat.getIntValue("max")
                mItemsMin = itemFormat.getIntValue("min")
                mItemErrorHint = JsonHelper.getStringOrEmpty(itemFormat, "error")
            }

            return this
        }
    }
}
