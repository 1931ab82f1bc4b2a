/*
 * Hosts a publish form inside a role list: the fragment registers a form holder and an
 * image-select holder with the factory, wires the exit and submit buttons, and starts the
 * presenter's load. Tapping the image opens a picker, and the result is uploaded, so that its URL
 * lands in picUrl and is shown in the image holder. Submitting asks the form holder for an error
 * message, then for post JSON, and passes it to the presenter. The sending flag, picUrl and
 * publishHolder are shared between the upload callbacks and the submit listener.
 */
package com.velvono.ui.fragment.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.velvono.common.R
import com.velvono.data.RequestCode
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.adapter.holder.PublishItemHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.SettingFragment
import com.velvono.ui.fragment.comment.PublishCommentPresenter
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.AttachementResp
import com.zyyoona7.lib.toast
import com.alibaba.fastjson.JSONArray
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton

class PublishFragment : RoleFragment(), RoleContracts.RoleView {
    override fun getPresenter(): Presenter<*> {
        return mPresenter
    }

    /**
     * Pulling to refresh only stops the indicator and never reloads the form.
     */
    override fun refreshData() {
        stopRefresh()
    }

    var mPresenter = PublishCommentPresenter()

    /**
     * Returning true consumes the back press, so the fragment pops only when the dialog is
     * confirmed.
     */
    override fun onBackPressedSupport(): Boolean {
        showExitDialog(); return true
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_role_transparent
    }

    var publishHolder: PublishItemHolder? = null

    override fun loadMore() {
        loadData()
    }

   override fun clearAdapter() {
       stopRefresh()
   }

   /**
    * Confirming pops the fragment; the empty no-button block just lets the dialog close.
    */
   fun showExitDialog(){
       _mActivity.alert {
            message = Res.str(R.string.btn_exit) + "?"
            yesButton { pop() }
            noButton {
            }
        }.show()
   }

   /**
    * Runs only if the view exists; onActivityCreated calls it after the layout is inflated.
    */
   fun bindButtons() {
       view?.let {
           view->
           view.findViewById<View>(R.id.contain_publish_btns).setVisibility(View.VISIBLE)
           val sending = view.findViewById<View>(R.id.publish_sending)

           view.findViewById<View>(R.id.btn_exit).setOnClickListener {
               showExitDialog()
           }

           val submit = view.findViewById<View>(R.id.btn_submit)
           submit.setOnClickListener(SubmitClickListener(submit, sending, this))
       }
   }

   var selectImgHolder: SelectImgHolder? = null
    var picUrl = ""
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing key becomes an empty string rather than null.
        mPresenter.mPublishKey = arguments?.getString(argPublishKey) ?: ""
        arguments?.let {
            val serializable = it.getSerializable(argPublishGameInfo)
            serializable?.let {
                mPresenter.gameInfo = it as BaseGameInfo
            }
        }

        // The factory lambda keeps the last created form holder, which the submit listener later
        // reads for validation and post content.
        mFactory.registHolder(IRole.TYPE.PUBLISH_ITEM) { view ->
            publishHolder = PublishItemHolder(view)
            publishHolder as AbsViewHolder<IRole>
        }
        mFactory.registLayout(IRole.TYPE.PUBLISH_ITEM, R.layout.item_publish)


        //imgs
        mFactory.registLayout(IRole.TYPE.PUBLISH_SELECT_IMG, R.layout.item_select_img)

        mFactory.registHolder(IRole.TYPE.PUBLISH_SELECT_IMG) { view ->
            selectImgHolder = SelectImgHolder(view)

            // Set right after the holder is built so that bindSelectImg attaches this lambda
            // rather than the default no-op.
            selectImgHolder?.onImgClick = {

                SettingFragment.openImagePicker(this@PublishFragment, false)
            }
            selectImgHolder as AbsViewHolder<IRole>

        }
        bindButtons()
        // The load callback is empty, so nothing happens here once loading finishes.
        mPresenter.load{

        }

    }

    /**
     * Only picker results that come back OK with data are handled; everything else goes to the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            val paths = data
                    .getStringArrayListExtra("result")
            // Exactly one non-empty path triggers an upload; multiple or empty selections are
            // ignored.
            if (paths.size == 1 && paths[0].isNotEmpty()) {
                // Raised before the upload starts so that the submit button refuses to post until
                // the URL is known.
                sending = true
                CommentAPI.uploadPic(paths[0], object : CyanRequestListener<AttachementResp> {
                    override fun onRequestFailed(e: CyanException?) {
                        sending = false
                        context?.let {
                            it.toast(e?.error_msg ?: "")
                        }
                    }

                    override fun onRequestSucceeded(resp: AttachementResp?) {
                        sending = false
                        // A response with no URL keeps the previous picUrl, so an earlier image
                        // stays selected.
                        picUrl = resp?.url ?: picUrl
                        selectImgHolder?.mImgView?.let {
                            ImageLoader.load(picUrl, it)
                        }
                    }

                })
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Cleared by both upload callbacks, and checked first on every submit click.
     */
    var sending = false

    // Receives an empty message after a comment was published
    var mHandler: Handler? = null

    // Validates the form and posts it; the sending view blocks the submit button while the request runs
    private class SubmitClickListener(private val submitBtn: View, private val sendingView: View?, private val fragment: PublishFragment) : View.OnClickListener {

        /**
         * The order matters: the upload wait check comes first, then holder validation, and only
         * then is the button disabled.
         */
        override fun onClick(v: View?) {
            if (fragment.sending) {
                fragment.context?.toast(Res.str(R.string.hint_update_wait))
                return

            }
            val errorMsg = fragment.publishHolder?.getErrorMsg(fragment.picUrl) ?: ""
            if (errorMsg.isNotBlank()) {
                fragment.context?.toast(errorMsg)
                return
            }

            // Stays disabled on success because the fragment pops; only failure paths re-enable
            // it.
            submitBtn.isEnabled = false
            sendingView?.visibility = View.VISIBLE
            // Tapping the overlay hides it but leaves the submit button disabled until the request
            // answers.
            sendingView?.setOnClickListener{
                sendingView?.visibility = View.GONE
            }
            // With picUrl "" imgs stays null; with picUrl "u" it becomes a one-element array
            // ["u"].
            var imgs: JSONArray? = null
            if (fragment.picUrl.isNotBlank()) {
                imgs = JSONArray()
                imgs.add(fragment.picUrl)
            }
            // A missing form holder yields blank JSON, which falls through to the unknown-error
            // branch and restores the button.
            val postJson = fragment.publishHolder?.getPostJson(imgs) ?: ""
            val postContent = fragment.publishHolder?.getPostContent() ?: ""

            if (postJson.isNotBlank()) {
                fragment.mPresenter.publishComment(postJson, postContent, object : OnSocialCallBack() {
                    override fun OnFail(msg: String) {
                        fragment.context?.toast(msg)
                        submitBtn.isEnabled = true
                        sendingView?.visibility = View.GONE
                    }

                    override fun OnSucceed() {
                        fragment.context?.toast(Res.str(R.string.hint_send_succeed))
                        // The fragment is popped before the handler gets its empty message with
                        // what 0.
                        fragment.pop()
                        fragment.mHandler?.sendEmptyMessage(0)
                    }
                })
            } else {
                fragment.context?.toast("unknown error")
                submitBtn.isEnabled = true
                sendingView?.visibility = View.GONE
            }

        }

    }

    /**
     * Its type routes the item to SelectImgHolder through the factory registration.
     */
    class SelectImgInfo() : SimpleRoleInfo() {
        override var type = IRole.TYPE.PUBLISH_SELECT_IMG

    }


    class SelectImgHolder(itemView: View) : AbsViewHolder<IRole>(itemView) {
        override fun onLoadAvater(url: String, imageView: ImageView) {

        }

        /**
         * The options are built lazily on first use and kept in the companion, so all holder
         * instances share one object.
         */
        override fun onLoadImgs(url: String, imageView: ImageView) {
            if (mRequestOptions == null) {
                mRequestOptions = ImageLoader.options(0, 0)
            }
            ImageLoader.load(url, imageView, mRequestOptions)
        }


        /**
         * setOnClickListener takes the lambda's value at bind time, so it must be assigned before
         * bind.
         */
        var onImgClick: ((View) -> Unit) = {}

        fun bindSelectImg(element: SelectImgInfo) {
            super.bind(element)
            mImgView?.let {
                it.setOnClickListener(onImgClick)
            }
        }

        /**
         * Any item that is not a SelectImgInfo throws a ClassCastException here.
         */
        override fun bind(data: IRole) {
            bindSelectImg(data as SelectImgInfo)
        }

        companion object {

            var mRequestOptions: RequestOptions? = null

        }


    }

    companion object {

        /**
         * The setter is private, so the key string can only be read from outside.
         */
        var argPublishKey = "arg_publish_key"
            private set


        var argPublishGameInfo = "arg_publish_game_info"
            private set

        /**
         * The handler is stored as a field rather than in the bundle; the game info goes into
         * arguments only when it is non-null.
         */
        fun newInstance(publishKey: String, handler: Handler, gameInfo: BaseGameInfo? = null): PublishFragment {
            val args = Bundle()
            args.putString(argPublishKey, publishKey)
            if (gameInfo != null) {
                args.putSerializable(argPublishGameInfo, gameInfo)
            }
            val fragment = PublishFragment()
            fragment.mHandler = handler
            fragment.arguments = args
            return fragment
        }
    }


}
