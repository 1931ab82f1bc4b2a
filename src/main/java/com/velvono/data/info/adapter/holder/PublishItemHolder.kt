/*
 * Binds a publish form item: a title, a cover image and a list of blocks, each handled by an inner
 * delegate. Each delegate drives one block view with a description field and an optional grid of
 * picked roles. Picking opens a GameListFragment, which posts the chosen IRole back through the
 * delegate's Handler. Each role is then shown as a RoleView in the grid. Every text or pick change
 * re-runs check() into the block's error hint, and getPostJson later serializes all blocks in
 * order.
 */
package com.velvono.data.info.adapter.holder

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.JsonInfo
import com.velvono.data.info.PublishItemInfo
import com.velvono.data.info.QueryReader
import com.velvono.data.info.Reader
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IBlockDelegate
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.velvono.ui.fragment.game.GameListFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.view.SimpleGridFixView
import com.velvono.util.JsonHelper

class PublishItemHolder(view: View) : AbsViewHolder<PublishItemInfo>(view) {
    var mPublishItemInfo: PublishItemInfo? = null
    var mContainBlock: LinearLayout? = null

    override fun onLoadAvater(url: String, imageView: ImageView) {
        ImageLoader.load(url, imageView)
    }

    override fun onLoadImgs(url: String, imageView: ImageView) {
    }

    var mBlockDelegates = arrayListOf<PublishBlockDelegate>()


    override fun bind(element: PublishItemInfo) {
        // Typed text and picked roles live only in this holder's views and are never written back
        // to the element, so the holder is kept out of recycling to keep that state with its item.
        setIsRecyclable(false)
        mPublishItemInfo = element
        // Views are looked up once; mName being null marks the first bind.
        if (mName == null) {
            mName = itemView.findViewById(R.id.name)
            mImgView = itemView.findViewById(R.id.img)
            mContainBlock = itemView.findViewById(R.id.contain_block)
        }
        mName?.text = element.topicTitle
        if (element.cover.isNotEmpty() && mImgView != null) {
            onLoadAvater(element.cover, mImgView!!)
        }
        // Each block's view is built by a new delegate; the cast requires initBlocks to return an
        // ArrayList.
        mBlockDelegates = element.initBlocks(mContainBlock) { info, mView ->
            PublishBlockDelegate().init(info, mView)
        } as ArrayList<PublishBlockDelegate>
    }

    /**
     * The stored image error wins unless it is empty or avatarUrl is given; then the blocks are
     * checked in order and the first non-blank message is returned. For example, mImageError "x"
     * with avatarUrl "" returns "x" without checking blocks.
     */
    fun getErrorMsg(avatarUrl: String = ""): String {
        var msg = mPublishItemInfo?.mImageError ?: ""
        if (msg.isEmpty() || avatarUrl.isNotEmpty()) {
            msg = ""
            for (blockDelegate in mBlockDelegates) {
                msg = blockDelegate.check()
                if (msg.isNotBlank()) {
                    break
                }
            }
        }

        return msg
    }

    fun getPostContent(): String {
        var info = ""
        for (blockDelegate in mBlockDelegates) {
            info += "${blockDelegate.mPublishBlockInfo?.mName}:${blockDelegate.getDes()}."
        }

        // Returns the topic title, or the main_tab_create string when no item is bound.
        return mPublishItemInfo?.topicTitle ?: Res.str(R.string.main_tab_create)
    }

    /**
     * Block JSON objects are added in delegate order and passed with temp to the item's toJson;
     * with no bound item the result is an empty string.
     */
    fun getPostJson(temp: JSONArray? = null): String {
        val blocks: JSONArray = JSONArray()
        for (blockDelegate in mBlockDelegates) {
            blocks.add(blockDelegate.toJson())
        }

        return mPublishItemInfo?.toJson(blocks, temp)?.toString() ?: ""
    }

    inner class PublishBlockDelegate : IBlockDelegate {
        var mPublishBlockInfo: PublishItemInfo.PublishBlockInfo? = null
        override var mView: View? = null
        var mEdit: EditText? = null
        var mErrorHint: TextView? = null
        var mContainItems: AbsoluteLayout? = null
        var mBtnSelectItems: View? = null
        var mBtnSelectEdit: View? = null
        var mTextOutput: TextView? = null
        var mName: TextView? = null
        var mSimpleGridFixView = SimpleGridFixView()

        // Receives the roles picked in GameListFragment
        var mPickHandler: Handler = object : Handler() {
            // Messages whose obj is not an IRole are ignored.
            override fun handleMessage(msg: Message) {
                (msg.obj as? IRole)?.let { addPickedItems(it) }
            }
        }

        /**
         * Reuses the given view or inflates item_publish_block, then wires the grid, the text
         * field and the picking controls from the block info.
         */
        fun init(publishBlockInfo: PublishItemInfo.PublishBlockInfo, view: View?): PublishBlockDelegate {
            mPublishBlockInfo = publishBlockInfo
            this.mView = view
            if (this.mView == null) {
                this.mView = LayoutInflater.from(itemView.context).inflate(R.layout.item_publish_block, null, false)
            }

            var mView = this.mView!!
            mName = mView.findViewById(R.id.name)
            mErrorHint = mView.findViewById(R.id.error_hint)
            mEdit = mView.findViewById(R.id.edit_des)
            mContainItems = mView.findViewById(R.id.contain_items)
            mBtnSelectItems = mView.findViewById(R.id.btn_add_img)
            mBtnSelectEdit = mView.findViewById(R.id.btn_select)
            mTextOutput = mView.findViewById(R.id.txt_output)

            mSimpleGridFixView.bingParent(mContainItems)
            mSimpleGridFixView.bingLastBtn(mBtnSelectItems)

            mName?.text = publishBlockInfo.mName
            mEdit?.hint = publishBlockInfo.mDesHint
            // The default text is set before the watcher is added, so it does not trigger an
            // initial check.
            mEdit?.setText(publishBlockInfo.mDesDefault)

            mEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    onContentChange()
                }
            })
            if (publishBlockInfo.mDesFormat == PublishItemInfo.FORMAT_NUMBER) {
                mEdit?.inputType = InputType.TYPE_CLASS_NUMBER
            } else {
                mEdit?.inputType = InputType.TYPE_CLASS_TEXT
            }

            // The length filter is installed after setText, so it limits later edits and not the
            // default text already set.
            mEdit?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(publishBlockInfo.mDesMaxCount))

            if (publishBlockInfo.mDesSelect.isNotEmpty()) {
                mBtnSelectEdit?.visibility = View.VISIBLE
                mBtnSelectEdit?.setOnClickListener {
                    // Choosing an entry replaces the field's text, which fires the watcher and
                    // refreshes the error hint.
                    val choices = publishBlockInfo.mDesSelect.map { item -> item.toString() }.toTypedArray()
                    AlertDialog.Builder(it.context)
                            .setItems(choices) { _, which -> mEdit?.setText(choices[which]) }
                            .show()
                }
            } else {
                mBtnSelectEdit?.visibility = View.GONE
            }

            // Picking is only offered when at least one item is required.
            if (publishBlockInfo.mItemsMin > 0) {
                initPickItems()
            } else {
                mContainItems?.visibility = View.GONE
            }

            return this
        }

        /**
         * Builds the item error when fewer children than mItemsMin, then appends the description
         * error with a leading space. For example, min 2 items with one picked and empty text
         * under mDesMinCount 1 gives "itemHint descHint"; if only the text fails, the result is "
         * descHint".
         */
        fun check(): String {
            var msg = ""
            mPublishBlockInfo?.let {
                if (it.mItemsMin > 0) {
                    // The elvis binds tighter than the comparison, so a missing container counts
                    // as 0 children.
                    msg = if (mContainItems?.childCount ?: 0 < it.mItemsMin) {
                        it.mItemErrorHint
                    } else {
                        ""
                    }
                }

                if (getDes().length < it.mDesMinCount) {
                    msg += " ${it.mDesErrorHint}"
                }
            }


            return msg
        }

        /**
         * With no edit field this returns the string "null".
         */
        fun getDes(): String {
            return mEdit?.text.toString()
        }

        fun initPickItems() {


            mBtnSelectItems?.let { btn ->
                btn.visibility = View.VISIBLE
                btn.isEnabled = true
                mContainItems?.visibility = View.VISIBLE
                btn.setOnClickListener { startPickItems() }
            }
        }


        /**
         * mItemsSource takes priority over the game key. With neither set, a toast shows both
         * values.
         */
        fun startPickItems() {
            var source = mPublishBlockInfo?.mItemsSource ?: ""
            var gameKey = mPublishItemInfo?.mGameItemKey ?: ""

            if (source.isNotBlank()) {
                source = mPublishBlockInfo?.mItemsSource ?: ""
                QueryReader.getReader(source)?.let {
                    val fragment = GameListFragment.newInstance(it, mPickHandler)
                    FragmentHolder.startChildFragment(fragment)
                }
            } else if (gameKey.isNotBlank()) {
                val gameJson = QueryReader.query(gameKey)
                // The game's JSON array at mGameItemExtensionKey is wrapped as {"items": array}
                // into a Reader named publish_extend, so the list fragment can read it like a
                // normal source.
                val jsonArray = JsonHelper.getArray(gameJson, mPublishItemInfo?.mGameItemExtensionKey ?: "")
                val reader = Reader("publish_extend")
                val jsonObject = JSONObject()
                jsonObject.put("items", jsonArray);
                reader.forctSetValue(jsonObject.toJSONString())
                val fragment = GameListFragment.newInstance(reader, mPickHandler)
                FragmentHolder.startChildFragment(fragment)
            } else {
                itemView?.context?.let {
                    Toast.makeText(it, "配置错误 source优先,publishWithGameKey第二" +
                            " publishWithGameKey=$gameKey source=$source", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * The key tag feeds getItemsJsonArray. The content tag, set only for JsonInfo roles as
         * name:des, feeds the output text. Clicking a picked view removes it.
         */
        fun addPickedItems(role: IRole) {
            val viewGroup = RoleView(itemView.context).infalte(role)
            viewGroup.setTag(R.id.tag_picked_key, role.key)
            if (role is JsonInfo) {
                viewGroup.setTag(R.id.tag_picked_content, role.name + ":" + JsonHelper.getStringOrEmpty(role.mjsonObject, "des"))
            }
            mSimpleGridFixView.addView(viewGroup)
            onPickedItemChange(true)
            viewGroup.setOnClickListener {
                viewGroup.remove()
                onPickedItemChange(false)
            }
        }

        /**
         * Below mItemsMax the add button stays enabled. After an add that still leaves fewer than
         * mItemsMin children, the picker reopens. With min 3, for example, it reopens after the
         * first and second picks and stops after the third. At the max the button is disabled but
         * stays visible.
         */
        fun onPickedItemChange(isAdd: Boolean) {
            mContainItems?.let {
                if (it.childCount < (mPublishBlockInfo?.mItemsMax ?: 0)) {
                    mBtnSelectItems?.visibility = View.VISIBLE
                    mBtnSelectItems?.isEnabled = true
                    if (isAdd && it.childCount < (mPublishBlockInfo?.mItemsMin ?: 0)) {
                        startPickItems()
                    }
                } else {
                    mBtnSelectItems?.isEnabled = false
                }

                // Contents are joined with a #r marker, skipping any already contained in the
                // output so far. Existing <br> inside contents becomes "." before the markers turn
                // into <br>, so only separators render as line breaks.
                var out: String = ""
                var count: Int = it.childCount
                for (i in 0 until count) {
                    val temp = ((it.getChildAt(i)).getTag(R.id.tag_picked_content) ?: "").toString()
                    if (!out.contains(temp)) {
                        out += temp + "#r"
                    }

                }

                out = out.replace("<br>", ".")
                out = out.replace("#r", "<br>")
                mTextOutput?.text = Html.fromHtml(out)
                // The summary is hidden when nothing is picked.
                when (it.childCount) {
                    0 -> mTextOutput?.visibility = View.GONE
                    else -> mTextOutput?.visibility = View.VISIBLE
                }
            }
            onContentChange()
        }

        fun onContentChange() {
            mErrorHint?.text = check()
        }

        /**
         * Adds each child's key tag in child order; a child without that tag adds null.
         */
        fun getItemsJsonArray(): JSONArray {
            var jsonArray = JSONArray()
            mContainItems?.let {
                for (i in 0 until it.childCount) {
                    val key = ((it.getChildAt(i)).getTag(R.id.tag_picked_key))
                    jsonArray.add(key)
                }
            }

            return jsonArray
        }

        /**
         * Serialized as name, current description text and the array of picked keys.
         */
        fun toJson(): JSONObject {
            var jsonObject = JSONObject()
            jsonObject.put("name", mPublishBlockInfo?.mName)
            jsonObject.put("des", getDes())
            jsonObject.put("items", getItemsJsonArray())

            return jsonObject
        }
    }

    /**
     * Shows one picked role as a cover and a name, and reports each layout pass through the grid's
     * onLayoutDone contract.
     */
    class RoleView(context: Context) : LinearLayout(context), SimpleGridFixView.onLayoutDone {
        var mCover: ImageView? = null
        var mName: TextView? = null

        private var mOnLayoutDone: () -> Unit = {}
        override fun getOnLayoutDone(): () -> Unit = mOnLayoutDone
        override fun setOnLayoutDone(listener: () -> Unit) { mOnLayoutDone = listener }

        /**
         * The item_picked layout is inflated only on the first call; later calls just reload the
         * cover and name.
         */
        fun infalte(role: IRole): RoleView {
            if (mCover == null) {
                var mView = LayoutInflater.from(context).inflate(R.layout.item_picked, null, false)

                mCover = mView.findViewById(R.id.img) as ImageView
                mName = mView.findViewById(R.id.name) as TextView
                addView(mView)
            }
            ImageLoader.load(role.cover, mCover!!)
            mName?.text = role.name
            visibility = View.VISIBLE
            return this
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)
            // Runs after the normal layout so the listener sees final positions.
            onLayoutDone()
        }

        /**
         * The view must be attached; the cast fails when there is no parent ViewGroup.
         */
        fun remove() {
            (parent as ViewGroup).removeView(this)
        }
    }
}
