/*
 * Builds and runs a settings list screen: the inner presenter turns login state, stored settings,
 * cache sizes, the app version and a config change log into a flat list of section titles and
 * setting items. onViewCreated registers a layout and view holder per item type, sends taps on
 * plain items to per-type actions, and shows the built list. The account row's holder puts its
 * views into fragment fields and wires them to bindAccount and submitLogin. onActivityResult takes
 * the picked avatar, uploads it, then submits the login again. The companion's loggedIn flag
 * decides which sections buildItems includes.
 */
package com.velvono.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.velvono.ad.base.AdMgr
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.RequestCode
import com.velvono.data.Res
import com.velvono.data.Umeng
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.LoginAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.glide.ImageLoader
import com.velvono.mvp.BasePresenter
import com.velvono.ui.RebootActivity
import com.velvono.ui.base.BaseFragment
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.util.JsonHelper
import com.velvono.util.ShareHelper
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.http.CyanRequestListener
import com.sohu.cyan.android.sdk.http.response.AttachementResp
import com.zyyoona7.lib.toast

/**
 * Show setting
 */

open class SettingFragment : RoleFragment(), RoleContracts.RoleView {
    companion object {
        /**
         * Read by buildItems through isLoggedIn; while it is false, the account, share and
         * feedback sections are included.
         */
        private var loggedIn = false;

        fun isLoggedIn() = loggedIn
        /**
         * Opens a single-image picker whose result comes back to the fragment's onActivityResult
         * under RequestCode.PICK_AVATAR. multi does not enable multi-select, which is always off
         * with maxNum 1. It only turns on a 1:1 crop to 200 by 200.
         */
        fun openImagePicker(fragment: BaseFragment, multi: Boolean = true) {
            com.yuyh.library.imgsel.config.ISListConfig.Builder().multiSelect(false).rememberSelected(false)
                    .btnBgColor(Res.color(R.color.colorActionBar))
                    .btnTextColor(Res.color(R.color.colorActionActive))
                    .statusBarColor(Res.color(R.color.colorActionBar))
                    .backResId(R.drawable.ic_arrow)
                    .title(Res.str(R.string.hint_select_picture))
                    .titleColor(Res.color(R.color.colorActionActive))
                    .titleBgColor(Res.color(R.color.colorActionBar))
                    .cropSize(1, 1, 200, 200).needCrop(multi).needCamera(false)
                    .maxNum(1).build().apply {
                        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(fragment, this, RequestCode.PICK_AVATAR)
                    }
        }
    }

    private val presenter = SettingPresenter()
    /**
     * Set only when AccountViewHolder binds, so onActivityResult can show the uploaded avatar in
     * it.
     */
    lateinit var mAccountImg: ImageView
    lateinit var mAccountEdit: EditText
    lateinit var mAccountSubmit: TextView
    lateinit var mContactEdit: EditText
    /**
     * Login fields loaded from LoginAPI in bindAccount; submitLogin and the avatar upload
     * overwrite them before calling LoginAPI.doLogin.
     */
    var avatar = ""
    private var mName = "";
    private var contact = "";
    private var isvId = ""
    /*************************************************
     * Show
     */
    override fun getPresenter(): SettingPresenter {
        return presenter
    }

    override fun initCommentCount() {
    }

    /*************************************************
     * View Holder
     */
    enum class SettingType {
        Account, NightMode, ImmerseMode, SlideBackMode, Share, Feedback, ClearCache, CheckUpdate, STAR
    }

    /**
     * itemType is fixed at construction and picks the click action. The inherited type picks the
     * layout: SETTING by default, switched to SETTINGACCOUNT for the account row.
     */
    class SettingItem(type: SettingType) : SimpleRoleInfo() {
        private val itemType = type
        override var type: IRole.TYPE = IRole.TYPE.SETTING

        /**
         * Returns the same item so it can be chained onto the constructor. The hint is stored as
         * content, which SettingViewHolder shows under the name.
         */
        fun withNameHint(name: String, hint: String = ""): SettingItem {
            this.name = name;
            content = hint
            return this
        }

        fun getItemType(): SettingType {
            return itemType
        }
    }

    /*************************************************
     * Presenter
     */
    inner class SettingPresenter : BasePresenter<RoleContracts.RoleView>() {
        /**
         * Lists are only pushed for page 0, so a refresh rebuilds the whole list; done is always
         * reported as successful.
         */
        override fun load(done: (success: Boolean) -> Unit) {
            super.load(done)
            if (getPage() == 0) {
                mView?.showRoles(buildItems())
            }
            done(true)
        }

        /**
         * Order matters because the list is flat: each BlockTitleInfo acts as the heading for the
         * items added after it.
         */
        fun buildItems(): ArrayList<IRole> {
            val items = ArrayList<IRole>()
            // The star_market array supplies the heading at index 1 and the item label at index 0.
            items.add(BlockTitleInfo().init(Res.array(R.array.star_market)[1]))
            items.add(SettingItem(SettingType.STAR).apply { name = Res.array(R.array.star_market)[0] })
            if (!isLoggedIn()) {
                items.add(BlockTitleInfo().init(Res.str(R.string.setting_account)))
                items.add(SettingItem(SettingType.Account).apply { type = IRole.TYPE.SETTINGACCOUNT })
            }
            if (!isLoggedIn()) {
                items.add(BlockTitleInfo().init(Res.str(R.string.setting_share)))
                items.add(SettingItem(SettingType.Share).withNameHint(Res.str(R.string.setting_share_to_friend)))
                items.add(BlockTitleInfo().init(Res.str(R.string.setting_feedback)))
                items.add(SettingItem(SettingType.Feedback).withNameHint(Res.str(R.string.btn_feedback)))
            }
            items.add(BlockTitleInfo().init(Res.str(R.string.setting_system)))
            // The hint shows the action the tap performs, so a checked night mode shows the close
            // text.
            items.add(SettingItem(SettingType.NightMode).withNameHint(Res.str(R.string.setting_night_mode), toggleText(GlobeSetting.mNightMode.isChecked())))
            // Sizes are read fresh on every build, so rebuilding after a cache clear shows the new
            // values.
            val cacheSizes = Res.str(R.string.name_picture) + ImageLoader.getPicCacheSize() + " " +
                    Res.str(R.string.name_browser) + ImageLoader.getBrowserCacheSize()
            items.add(SettingItem(SettingType.ClearCache).withNameHint(Res.str(R.string.btn_clear), cacheSizes))
            mView?.getContext()!!
            val vip = AdMgr.getVip()
            // The vip text is appended directly after the version string with no separator.
            val version = Res.str(R.string.setting_version_current) + ShareHelper.getVersion() + vip
            items.add(SettingItem(SettingType.CheckUpdate).withNameHint(Res.str(R.string.setting_update), version))
            items.add(BlockTitleInfo().init(Res.str(R.string.setting_log_change)))
            // Each object in the config's "log" array becomes one heading reading "name : time",
            // then a newline, then the log text. If the array is empty, no entries are added below
            // the change-log title.
            val array = JsonHelper.getArrayOrEmpty(GlobeSetting.CONFIG_LOG.value(), "log")
            repeat(array.size) {
                val json = array.getJSONObject(it)
                val log = json.getString("name") + " : " + json.getString("time") + "\n" + json.getString("log")
                items.add(BlockTitleInfo().init(log))
            }
            return items;
        }
    }

    /*************************************************
     * Handling events
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layouts and holders are keyed by IRole.TYPE. This is why the account item changes its
        // type: it gets its own layout and is not routed through the SETTING click handler.
        mFactory.registLayout(IRole.TYPE.SETTING, R.layout.item_setting).registHolder(IRole.TYPE.SETTING) {
            SettingViewHolder(it)
        }
        mFactory.registLayout(IRole.TYPE.SETTINGACCOUNT, R.layout.item_setting_account).registHolder(IRole.TYPE.SETTINGACCOUNT) {
            AccountViewHolder(it)
        }
        mFactory.registClick(IRole.TYPE.SETTING) { role, it, pos ->
            val type = (role as SettingItem).getItemType()
            when (type) {
                SettingType.Account -> {

                }
                SettingType.Share -> {
                    ShareHelper.copyToClipboard(Umeng.value("download_url",JsonHelper.getStringOrEmpty(GlobeSetting.CONFIGU_APP.value(),"download_url")))
                }
                SettingType.STAR -> {
                    ShareHelper.openMarket()
                }
                // After the setting is toggled and dispatched, the activity is passed to
                // RebootActivity.reboot.
                SettingType.NightMode -> {
                    val nightMode = GlobeSetting.mNightMode
                    nightMode.toggle()
                    nightMode.dispatch()
                    RebootActivity.reboot(activity)
                }
                // The Umeng cache and book data are cleared first. The list is refreshed only in
                // the image cache's completion callback, so the size hint is recomputed after the
                // clear.
                SettingType.ClearCache -> {
                    Umeng.deleteUmengCacheOnExit();
                    GlobeSetting.clearBook()
                    ImageLoader.clearCache(it) {
                        startRefresh()
                    }
                }
                SettingType.Feedback -> {
                    ShareHelper.copyToClipboard("App_Lite")
                }
                SettingType.CheckUpdate -> {
                    Umeng.checkUpdate(activity!!)
                }
                SettingType.ImmerseMode -> {
                    GlobeSetting.mImmerseMode.toggle()
                    RebootActivity.reboot(activity)
                }

                SettingType.SlideBackMode -> {
                    GlobeSetting.mSlideBack.toggle()
                    RebootActivity.reboot(activity)
                }
            }
        }
        // The built list is shown at once; whatever GlobeSetting.getMandiApps later passes to its
        // callback is shown through showRoles too.
        showRoles(getPresenter().buildItems());
        GlobeSetting.getMandiApps {
            showRoles(it)
        }
    }

    /**
     * Returns the label for the opposite of the current state: true gives the close text and false
     * gives the open text.
     */
    fun toggleText(open: Boolean): String {
        return if (open) {
            Res.str(R.string.setting_close)
        } else {
            Res.str(R.string.setting_open)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only debug builds on KitKat or later do this. Every entry in the public Downloads
        // directory is handed to the media scanner.
        if (ShareHelper.isDebugVersion() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val dir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            val fileList = ArrayList<String>();
            // listFiles can return null, for example when the directory is unreadable; an empty
            // array is used then, so the scan gets no paths.
            for (f in dir_download.listFiles() ?: arrayOf()) {
                fileList.add(f.absolutePath)
            }
            MediaScannerConnection.scanFile(getContext(), fileList.toTypedArray(), null, MediaScanListener())
        }
    }

    inner class SettingViewHolder(view: View) : AbsViewHolder<IRole>(view) {
        override fun onLoadAvater(url: String, imgAvatar: ImageView) {

        }

        override fun onLoadImgs(url: String, imageView: ImageView) {

        }

        override fun bind(info: IRole) {
            bindElement(info as SettingItem)
        }

        fun bindElement(info: SettingItem) {
            // mName and mDes here are the holder's own view fields, not the fragment's strings.
            // They are looked up on the first bind and reused when the holder is recycled.
            if (mName == null) {
                mName = itemView.findViewById<TextView>(R.id.name)
                mDes = itemView.findViewById(R.id.hint)
            }
            mName?.text = info.name
            mDes?.text = info.content
        }
    }

    inner class AccountViewHolder(view: View) : AbsViewHolder<IRole>(view) {
        override fun onLoadAvater(url: String, imgAvatar: ImageView) {

        }

        override fun onLoadImgs(url: String, imageView: ImageView) {

        }


        override fun bind(info: IRole) {
            bindElement(info as SettingItem)
        }

        /**
         * Views are looked up on every bind and stored in the fragment fields. The most recently
         * bound account row is therefore the one that onActivityResult and submitLogin work with.
         */
        fun bindElement(info: SettingItem) {
            mAccountImg = itemView.findViewById(R.id.img_avatar)
            mAccountEdit = itemView.findViewById(R.id.edit_name)
            mContactEdit = itemView.findViewById(R.id.edit_contact)
            mAccountSubmit = itemView.findViewById(R.id.btn_done)
            bindAccount(mAccountImg, mAccountEdit, mContactEdit, mAccountSubmit)
        }
    }

    /*********************************************************
     * Login
     */
    fun bindAccount(img_avatar: ImageView, edit_name: EditText, edit_contact: EditText, btn_done: TextView) {
        // User info is initialised before the getters are read so the fields reflect the stored
        // login.
        LoginAPI.initUserInfo()
        avatar = LoginAPI.getUserAvatar()
        mName = LoginAPI.getUserName()
        contact = LoginAPI.getContact()
        isvId = LoginAPI.getUserIsvId()
        ImageLoader.loadImage(avatar, img_avatar)
        edit_name.setText(mName)
        // A blank contact shows the hint text as real field text; submitLogin converts that exact
        // text back to an empty contact.
        if (contact.isBlank()) {
            edit_contact.setText(Res.str(R.string.hint_contact_edit))
        } else {
            edit_contact.setText(contact)
        }
        edit_name.onFocusChangeListener = SelectAllOnFocusListener(edit_name)
        btn_done.setOnClickListener {
            submitLogin()
        }
        img_avatar.setOnClickListener {
            // Passes the fragment itself so the picker result returns to this fragment's
            // onActivityResult.
            openImagePicker(this)
        }
    }

    //check username
    fun submitLogin() {
        //get username text
        var et_username = requireView().findViewById<EditText>(R.id.edit_name)
        mName = et_username.text.toString()
        var et_contact = requireView().findViewById<EditText>(R.id.edit_contact)
        contact = et_contact.text.toString()
        // The hint text counts as no contact, and any contact containing "|" is refused before the
        // name is checked.
        if (contact == Res.str(R.string.hint_contact_edit)) {
            contact = ""
        } else if (contact.contains("|")) {
            toast(Res.str(R.string.hint_contact_error))
            return
        }
        //check username isn't less than 2 letters
        if (mName.length < 2) {
            context?.apply {
                val toast = Toast.makeText(this, R.string.hint_name_un_finish, Toast.LENGTH_SHORT)
                toast?.show()
            }
        } else {
            // The contact goes through LoginAPI.createContactJson, together with the current
            // avatar and isvId from bindAccount or the last upload.
            LoginAPI.doLogin(mName, avatar, isvId, LoginAPI.createContactJson(contact), object : OnSocialCallBack() {
                override fun OnFail(error: String) {
                    context?.apply {
                        toast(error)
                    }
                }

                override fun OnSucceed() {
                    context?.apply {
                        val toast = Toast.makeText(this, R.string.hint_submit_ucceed, Toast.LENGTH_SHORT)
                        toast?.show()
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            // Handling needs the avatar request code, RESULT_OK, a result intent, exactly one
            // returned path and a non-empty path. An OK result that fails a later check is
            // dropped; only a non-matching request, code or missing intent goes to super.
            val paths = data.getStringArrayListExtra("result");
            if (paths.size == 1) {
                val url = paths[0]
                if (url.length > 0) {
                    CommentAPI.uploadPic(url, object : CyanRequestListener<AttachementResp> {
                        override fun onRequestSucceeded(resp: AttachementResp?) {
                            // If the response has no url, the previous avatar is kept. submitLogin
                            // then re-sends the login so the uploaded avatar is saved along with
                            // the current name and contact fields.
                            avatar = resp?.url ?: avatar
                            ImageLoader.loadImage(avatar, mAccountImg)
                            submitLogin()
                        }

                        override fun onRequestFailed(error: CyanException?) {
                            context?.apply {
                                // On failure, the exception's message is shown when present,
                                // otherwise an empty string.
                                toast(error?.error_msg ?: "")
                            }
                        }

                    })
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
