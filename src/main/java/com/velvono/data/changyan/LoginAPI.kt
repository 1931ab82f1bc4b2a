/*
 * Keeps one cached UserInfo for the current user and registers it with the comment SDK.
 * initUserInfo loads it from GlobeSetting.BOOK_LOGIN; if no isv_id is stored, it creates and saves
 * a random identity. Until then, USER_INFO is a blank UserInfo(). doLogin sends the identity as an
 * AccountInfo and masks the name and exif with UnicodeUtil.maskEmoji; the getters unmask them with
 * unmaskEmoji. afterLogin calls doLogin only when no access token is held. Other helpers compare
 * CommentInfo records with the cached user and encode strings as gzip+Base64 behind a prefix.
 */
package com.velvono.data.changyan

import android.provider.Settings
import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.velvono.data.GlobeSetting
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.UserInfo
import com.velvono.util.Codec
import com.velvono.util.ShareHelper
import com.velvono.util.JsonHelper
import com.velvono.util.LogTags
import com.sohu.cyan.android.sdk.api.CallBack
import com.sohu.cyan.android.sdk.api.CyanSdk
import com.sohu.cyan.android.sdk.entity.AccountInfo
import com.sohu.cyan.android.sdk.exception.CyanException
import com.sohu.cyan.android.sdk.util.UnicodeUtil
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.loge
import com.zyyoona7.lib.logw
import java.util.Random
import java.util.UUID
import java.util.regex.Pattern

object LoginAPI {

    /**
     * Replaced whole by initUserInfo and changed field by field by updateUserInfo, so every getter
     * returns whatever was written last.
     */
    private var USER_INFO: UserInfo = UserInfo()
    private var NO_NAME_PRE = "+_+"
    /**
     * Computed when the object is initialized, so NO_NAME_PRE must stay declared above it. This
     * unmasked form is what isDefaultName and needRename look for at the end of a name.
     */
    private val NO_NAME_PRE_DECODE = decodeContent(NO_NAME_PRE)

    /**
     * Tags output of encodeUrls and encodeJson. The decode methods unpack only strings starting
     * with their tag and return any other string unchanged.
     */
    var FlagImg = "iMgS_"
    var FlagJson = "jSoN_"

    /**
     * exif is stored masked and unmasked only when read.
     */
    private fun getExif(): String {
        return decodeContent(USER_INFO.exif)
    }

    private fun logUserInfo(prefix: String, info: UserInfo) {
        logd(prefix + " name=${info.name} img=${info.img} isv=${info.isv_id} end", LogTags.tag())
    }

    private fun radomAvatar(): String {
        // Picks one entry uniformly from the "avatars" array in the app config, or returns "" when
        // the array is missing or empty.
        val arr = JsonHelper.getArrayOrEmpty(GlobeSetting.CONFIGU_APP.value(), "avatars")
        return if (arr != null && arr.size > 0)
            arr.getString(Random().nextInt(arr.size))
        else ""
    }

    private fun radomName(uuid: String): String {
        // Generated names end with NO_NAME_PRE, which is how isDefaultName and needRename
        // recognise them later.
        return ShareHelper.Md5Hash(uuid).getShortHash() + " " + NO_NAME_PRE
    }

    // -------------------- api------------------
    internal fun updateUserInfo(name: String, img: String, isv_id: String, exif: String) {
        // Changes the shared USER_INFO in place and saves it under "userinfo", so the next
        // initUserInfo reads back the same identity.
        val bookLogin = GlobeSetting.BOOK_LOGIN
        val userInfo = USER_INFO
        userInfo.name = name
        userInfo.img = img
        userInfo.isv_id = isv_id
        userInfo.exif = exif
        logUserInfo("updateUserInfo ", userInfo)
        bookLogin.write("userinfo", userInfo)
    }

    fun afterLogin(onSocialCallBack: OnSocialCallBack) {

        // A held access token counts as logged in. Without one, the cached values are sent again
        // through doLogin and the caller receives its result.
        if (CySdk.INSTENCE!!.getAccessToken() == null) {
            doLogin(USER_INFO.name, USER_INFO.img, USER_INFO.isv_id, USER_INFO.exif, object : OnSocialCallBack() {
                override fun OnFail(msg: String) {
                    onSocialCallBack.OnFail(msg)
                }

                override fun OnSucceed() {
                    onSocialCallBack.OnSucceed()
                }
            })
        } else {
            logd("has token ! no need to login ${USER_INFO.name} ${USER_INFO.isv_id}", LogTags.tag())
            onSocialCallBack.OnSucceed()
        }
    }

    fun decodeJson(encoded: String): String {
        return if (encoded.startsWith(FlagJson))
            Codec.base64ToGunzip(encoded.substring(FlagJson.length), Base64.URL_SAFE)
        else encoded
    }

    fun decodeUrls(encoded: String): String {
        return if (encoded.startsWith(FlagImg))
            Codec.base64ToGunzip(encoded.substring(FlagImg.length), Base64.URL_SAFE)
        else encoded
    }

    fun doLogin(name: String, img: String, isv_id: String, exif: String, onSocialCallBack: OnSocialCallBack) {
        val cyanSdk = CySdk.INSTENCE!!
        val accountInfo = AccountInfo()
        accountInfo.isv_refer_id = isv_id
        // Only name and exif are masked. exif travels in profile_url.
        accountInfo.nickname = encodeContent(name)
        accountInfo.img_url = img
        accountInfo.profile_url = encodeContent(exif)
        cyanSdk.setAccountInfo(accountInfo, object : CallBack {
            override fun success() {
                logd("doLogin succeed name=$name isv=$isv_id img=$img", LogTags.tag())
                val temp = CySdk.INSTENCE!!.getAccountInfo()
                logd("nickname=${temp.nickname} img=${temp.img_url} isv=${temp.isv_refer_id} userid=${temp.user_id} profile_url=${temp.profile_url}", LogTags.tag())
                // The caller's OnSucceed runs before updateUserInfo, so USER_INFO still holds the
                // previous values during that callback.
                onSocialCallBack.OnSucceed()
                updateUserInfo(name, img, isv_id, exif)
            }

            override fun error(e: CyanException?) {
                logd("doLogin fail $name $isv_id $img ${e?.error_msg}", LogTags.tag())
                loge("${e?.error_msg} + ${e?.toString()}", LogTags.tag())
                // A null exception or message reaches the caller as an empty string.
                onSocialCallBack.OnFail(e?.error_msg ?: "")
            }
        })
    }

    fun encodeJson(urls: String): String {
        return FlagJson + Codec.gzipToBase64(urls, Base64.URL_SAFE)
    }

    fun encodeUrls(urls: String): String {
        return FlagImg + Codec.gzipToBase64(urls, Base64.URL_SAFE)
    }

    fun getContact(): String {
        return getContact(getExif())
    }

    fun getContact(json: String): String {
        // Reads the "contact" key, the same shape createContactJson writes.
        return JsonHelper.getStringOrEmpty(JsonHelper.parseJsonPath(json), "contact")
    }

    fun getUserAvatar(): String {
        return USER_INFO.img
    }

    fun getUserIsvId(): String {
        return USER_INFO.isv_id
    }

    fun getUserName(): String {
        return decodeContent(USER_INFO.name)
    }

    fun initUserInfo() {
        try {
            // A failed read falls back to a blank UserInfo, and the finally block then creates an
            // identity for it.
            USER_INFO = GlobeSetting.BOOK_LOGIN.read("userinfo", UserInfo())
        } catch (e: Exception) {
            logw("read userinfo error" + e.message)
            USER_INFO = UserInfo()
        } finally {
            if (USER_INFO.isv_id.isNullOrEmpty()) { // 随机用一个用户
                val id = Settings.Secure.getString(CySdk.ACTIVITY.contentResolver, Settings.Secure.ANDROID_ID)
                // Uses ANDROID_ID as the id when present, otherwise a random UUID. The result is
                // saved with empty exif, so later launches reuse it.
                val rid = if (id.isNullOrEmpty()) UUID.randomUUID().toString() else id
                logw("create random user info!!!!!")
                updateUserInfo(radomName(rid), radomAvatar(), rid, "")
            } else {
                logUserInfo("get user info from cache ", USER_INFO)
            }

        }
    }

    fun isDefaultName(info: CommentInfo): Boolean {
        return info.name.endsWith(NO_NAME_PRE_DECODE)
    }

    fun isMe(info: CommentInfo): Boolean {
        // Matches by isv_id alone, so the name and avatar play no part.
        return info.isv_id.equals(USER_INFO.isv_id)
    }

    fun needRename(info: CommentInfo): Boolean {
        // True only for the current user's own comments whose name still ends with the
        // generated-name marker.
        return if (isMe(info)) info.name.endsWith(NO_NAME_PRE_DECODE) else false
    }

    fun createContactJson(contact: String): String {
        // built through the JSON library so quotes in the contact stay escaped
        val json = JSONObject()
        json["contact"] = contact
        return json.toJSONString()
    }

    fun encodeContent(content: String): String {
        return UnicodeUtil.maskEmoji(content)
    }

    fun decodeContent(content: String): String {
        return unmaskEmoji(content)
    }

    fun formatUserInfo(info: CommentInfo): CommentInfo {
        if (isMe(info)) {
            // Changes the given info in place and returns the same object. Only the user's own
            // comments get the cached name, avatar and contact.
            info.name = getUserName()
            info.cover = USER_INFO.img
            info.contact = getContact()
        }
        return info
    }

    fun unmaskEmoji(input: String): String {
        val sb = StringBuffer()
        // Matches tokens of 4 to 8 hex digits, such as "[emoji:263a]".
        val p = Pattern.compile("\\[emoji:[0-9a-fA-F]{4,8}\\]")
        val m = p.matcher(input)
        while (m.find()) {
            val code = m.group()
            // Drops the 7 characters of "[emoji:" and the closing "]", so "[emoji:263a]" yields
            // "263a".
            var value = code.substring(7, code.length - 1)

            // Four digits become one char: "263a" gives U+263A. Eight digits go to
            // convertString2Unicode. Five to seven digits match the pattern but fall through, so
            // the token is replaced by the bare digits.
            if (value.length == 4)
                value = Integer.decode("0x$value").toChar().toString()
            else if (value.length == 8) {
                value = CyanSdk.convertString2Unicode(value)
            }
            m.appendReplacement(sb, value)
        }
        // Copies the text after the last token, so input without tokens comes back unchanged.
        m.appendTail(sb)
        return sb.toString()
    }


}
