/*
 * Wires an EditText, send button, image-pick button, status label and an AbsoluteLayout thumbnail
 * grid into one chat or search input. attach supplies the host and the keyboard lambdas, so it
 * must run before showPanel or prepareForSend. Touching the edit opens the panel and keyboard and
 * may restore draftText. Enter, Search or the send button runs sendMessage, which locks the inputs
 * and hands the prefixed text and the image list to mClickSend. hidePanel empties the grid, resets
 * overrideTimeout and, when clearOnHide is true, clears the text.
 */
package com.velvono.util

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsoluteLayout
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velvono.common.R
import com.velvono.data.RequestCode
import com.velvono.data.Res
import com.velvono.glide.ImageLoader
import com.velvono.ui.view.KeyboardListener
import com.velvono.ui.view.SimpleGridView
import com.zyyoona7.lib.hideSoftInput
import com.zyyoona7.lib.showSoftInput
import com.zyyoona7.lib.toast
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread

class ChatInputPanel {
    private var host: Any? = null
    var mEdit: EditText? = null
        private set
    var sendButton: TextView? = null
        private set
    /**
     * Assigned only in attach, so calling either lambda before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showSoftInput: () -> Unit
    private lateinit var hideSoftInput: () -> Unit
    var statusView: TextView? = null
        private set
    private var panel: AbsoluteLayout? = null
    private var pickButton: ImageView? = null
    var mSimpleGridView = SimpleGridView()
        private set
    /**
     * Prepended to every sent text once setHintAndPrefix is called with isPrefix true; otherwise
     * it stays empty.
     */
    private var hintPrefix = ""
    /**
     * Image count of the last send, used as the total in updateSendingHint.
     */
    private var selectedCount = 0
    private val maxImages = 9
    /**
     * Must be assigned before any send. It receives mUrls itself, and hidePanel swaps in a new
     * list rather than clearing it, so the list a caller holds keeps its contents.
     */
    lateinit var mClickSend: (String, ArrayList<String>) -> Unit
    var draftText = ""
    var defaultTimeout = 0L
    private var overrideTimeout = 0L
    var clearOnHide = true
    var replyCommentId = 0L

    // 对外公开的 getter
    val timeout: Long get() = if (overrideTimeout > 0) overrideTimeout else defaultTimeout

    private fun isHostMissing() = host == null

    private var mUrls = ArrayList<String>()

    fun openImagePicker() {
        // With 3 images already chosen the picker allows 6 more; with 9 chosen it never opens.
        val maxImagesToPick = maxImages - getSelectedImages().size
        if (maxImagesToPick == 0) return

        val config = com.yuyh.library.imgsel.config.ISListConfig.Builder()
            .multiSelect(true)
            .rememberSelected(false)
            .btnBgColor(Res.color(R.color.colorPrimary))
            .btnTextColor(Res.color(R.color.colorActive))
            .statusBarColor(Res.color(R.color.colorPrimary))
            .backResId(R.drawable.ic_arrow)
            .title(Res.str(R.string.hint_select_picture))
            .titleColor(Res.color(R.color.colorPrimary))
            .titleBgColor(Res.color(R.color.colorPrimary))
            .needCamera(false)
            .maxNum(maxImagesToPick)
            .build()

        // The fragment or activity stored by attach gets the result under RequestCode.PICK_IMGS.
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(host, config, RequestCode.PICK_IMGS)
    }

    private fun loadGridImages() {
        // Grid cell i shows mUrls[i], so the grid must already hold cells from addImgs.
        mUrls.forEachIndexed { index, url ->
            ImageLoader.loadImage(url, mSimpleGridView.getImg(index))
        }
    }

    fun showPanel() {
        // 检查是否需要恢复草稿
        doAsync {
            // After the short wait on a worker thread, the draft is restored on the UI thread only
            // if the edit is still empty, so typed text is never overwritten.
            Thread.sleep(100)
            uiThread {
                if (draftText.isNotEmpty() && (mEdit?.text?.length ?: 0) == 0) {
                    mEdit?.setText(draftText)
                    mEdit?.setSelection(draftText.length)
                }
            }
        }

        panel?.visibility = View.VISIBLE
        pickButton?.visibility = View.VISIBLE
        showSoftInput()
    }

    fun hidePanel(): Boolean {
        // Without a host, attach has not run, so this returns before touching the keyboard
        // lambdas.
        if (isHostMissing()) return false
        overrideTimeout = 0
        val wasOpened = panel?.visibility == View.VISIBLE
        panel?.let {
            it.removeAllViews()
            // A fresh list plus an empty setImageUrls call rebuilds the grid with no images.
            mUrls = ArrayList()
            setImageUrls(ArrayList())
        }
        panel?.visibility = View.GONE
        pickButton?.visibility = View.GONE

        if (clearOnHide) {
            sendButton?.isEnabled = false
            mEdit?.isEnabled = true
            mEdit?.setText("")
            mEdit?.clearFocus()
        }
        // Resets the label so the next send starts without an old progress count.
        statusView?.text = Res.str(R.string.hint_sending)
        statusView?.visibility = View.GONE
        hideSoftInput()
        // Reports whether the panel was open before this call.
        return wasOpened
    }

    fun updateSendingHint(count: Int) {
        statusView?.context?.let { context ->
            context.runOnUiThread {
                // With count 2 and selectedCount 5 this shows the sending hint followed by "( 2 /
                // 5 )". It posts to the UI thread, so worker threads may call it.
                statusView?.text = Res.str(R.string.hint_sending) + " ( " + count + " / " + selectedCount + " )"
            }
        }
    }

    fun attach(activity: FragmentActivity, fragment: Fragment?) {
        if (activity is KeyboardListener) {
            // Back press closes the panel only when the activity implements KeyboardListener.
            activity?.setOnBackPress { hidePanel() }
        }
        showSoftInput = {
            mEdit?.let { edit ->
                edit.requestFocus()
                activity.showSoftInput(edit)
            }
        }
        hideSoftInput = {
            activity.hideSoftInput(activity)
        }
        // A fragment is preferred as host, so the picker result goes to it instead of the
        // activity.
        host = fragment ?: activity
    }

    var textChangedListener: ((String) -> Unit) = {}

    fun bindEditText(et: EditText?, hint: CharSequence = "") {
        mEdit = et
        if (hint.isNotEmpty()) {
            mEdit?.hint = hint
        }
        mEdit?.let {
            it.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // Returns false so the EditText still handles the touch for focus and cursor
                    // placement.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        showPanel()
                    }
                    return false
                }
            })
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    sendButton?.let {
                        // Any non-empty text enables sending, whitespace included; sendMessage
                        // rejects blank text later.
                        it.isEnabled = s?.isNotEmpty() == true
                    }
                    textChangedListener(s.toString())
                }
            })
            it.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Only key-down is handled, so one press sends once rather than on both down
                    // and up.
                    if (event?.action != KeyEvent.ACTION_DOWN) return false
                    return when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            sendMessage()
                            // Returning false leaves the key event to the default handling after
                            // sending.
                            false
                        }

                        KeyEvent.KEYCODE_SEARCH -> {
                            sendMessage()
                            false
                        }

                        else -> false
                    }
                }
            })
        }
    }

    private fun sendMessage() {
        if (mEdit?.text.toString().isNotBlank()) {
            prepareForSend()
            val images = getSelectedImages()
            // Stored before mClickSend runs, so progress updates from the callback see the right
            // total.
            selectedCount = images.size
            mClickSend(hintPrefix + mEdit?.text.toString(), images)
        } else {
            sendButton?.context?.let { it.toast(Res.str(R.string.hint_no_blank)) }
        }
    }

    fun bindSendButton(button: TextView?, hint: String = "") {
        sendButton = button
        sendButton?.setOnClickListener { sendMessage() }
        // Stays disabled until the text watcher sees text. setChatMode here needs mEdit, so
        // bindEditText should come first.
        sendButton?.isEnabled = false
        if (hint.isNotEmpty()) {
            sendButton?.text = hint
        }
        setChatMode()
    }

    fun setPickButton(button: ImageView?) {
        pickButton = button
        pickButton?.setOnClickListener { openImagePicker() }
    }

    fun setHintAndPrefix(hint: String, isPrefix: Boolean = false) {
        mEdit?.hint = hint
        if (isPrefix) {
            hintPrefix = hint
        }
    }

    fun setStatusView(view: TextView) {
        statusView = view
    }

    fun bindPanel(viewGroup: ViewGroup?) {
        // The cast throws on null or on any other ViewGroup type.
        panel = viewGroup as AbsoluteLayout
        panel?.setOnClickListener {
            hidePanel()
        }
        mSimpleGridView.bingParent(panel)
        mSimpleGridView.mFixedRow = 4
    }

    fun prepareForSend() {
        hideSoftInput()
        panel?.visibility = View.GONE
        pickButton?.visibility = View.GONE
        statusView?.visibility = View.VISIBLE
        sendButton?.isEnabled = false
        mEdit?.isEnabled = false
    }

    fun setImageUrls(arrayList: ArrayList<String>) {
        // Appends, so repeated picker results accumulate, and the grid is rebuilt from the whole
        // list.
        mUrls.addAll(arrayList)
        mSimpleGridView.addImgs(mUrls)

        mUrls.forEachIndexed { index, _ ->
            val img = mSimpleGridView.getImg(index)
            // The tag carries the index, e.g. with [a, b, c] tapping index 1 leaves [a, c] and
            // reloads the grid.
            img.setTag(R.id.view_index, index)
            img.setOnClickListener { view ->
                val idx = view.getTag(R.id.view_index) as Int
                // Removes by value, so with duplicate URLs the first equal entry goes, not
                // necessarily the tapped one.
                mUrls.remove(mUrls[idx])
                mSimpleGridView.addImgs(mUrls)
                loadGridImages()
            }
        }
        loadGridImages()
    }

    fun setSearchMode() {
        mEdit?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        mEdit?.inputType = InputType.TYPE_CLASS_TEXT
        mEdit?.hint = Res.str(R.string.hint_searh)
    }

    fun setChatMode() {
        mEdit?.imeOptions = EditorInfo.IME_ACTION_SEND
        mEdit?.inputType = InputType.TYPE_CLASS_TEXT
        mEdit?.hint = Res.str(R.string.hint_chat)
    }

    /**
     * Returns the live list, not a copy; changes to it show up in the grid state.
     */
    fun getSelectedImages(): ArrayList<String> = mUrls

    fun selectAll() {
        mEdit?.selectAll()
    }
}
