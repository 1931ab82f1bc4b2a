/*
 * Provides app-wide helpers for sharing text and images through the system share sheet, copying to
 * the clipboard, downloading and installing an APK, and reporting version and channel. getVersion
 * builds the version string once from the installed version name plus a channel suffix from
 * manifest meta-data, then caches it. The debug, oppo and google checks read that string, and so
 * does the store link put into shared text. Downloading enqueues a DownloadManager request and
 * registers a receiver that launches the installer when that download completes.
 */
package com.velvono.util

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.velvono.MandiApp
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.share.ShareFragment
import com.zyyoona7.lib.downloadManager
import com.zyyoona7.lib.getVersionName
import com.zyyoona7.lib.logd
import com.zyyoona7.lib.toast

import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ShareHelper {

    /**
     * Stays empty until getVersion fills it. A blank value makes getVersion rebuild it.
     */
    private var mVersion = ""

    private fun registerDownloadReceiver(appContext: Context, downloadId: Long) {
        // Registered for every completed download, it ignores other ids. On its own id it
        // unregisters itself before installing, so it acts at most once. Any exception there,
        // including a failed install launch, is only printed.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                try {
                    if (id == downloadId) {
                        appContext.unregisterReceiver(this)
                        installApk(appContext, appContext.downloadManager?.getUriForDownloadedFile(id))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        appContext.registerReceiver(receiver, intentFilter)
    }

    private fun getChannelSuffix(): String {
        var ret = ""
        try {
            val context = MandiApp.CTX
            val packageManager = context.packageManager
            var applicationInfo: ApplicationInfo? = null
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            // Gives "." plus the UMENG_CHANNEL meta-data value, or ".none" when that is absent.
            // For example, channel google gives ".google". If the package lookup throws, ret keeps
            // its initial value.
            ret = "." + (applicationInfo?.metaData?.getString("UMENG_CHANNEL") ?: "none")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ret
    }

    fun showShareFragment(ctx: Context) {
        FragmentHolder.pushChildFragment(ShareFragment.newInstance())
    }

    fun copyToClipboard(value: String) {
        val clipboard = GlobeSetting.CONTEXT?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", value)
        clipboard.primaryClip = clip
        val context = GlobeSetting.CONTEXT
        if (context != null) {
            // The toast shows the copied value followed by the hint text, and only when the
            // context is set.
            context.toast("$value ${Res.str(R.string.hint_copy_succeed)}")
        }
    }

    fun insertImageToUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage stores the bitmap in the shared image collection, titled with the package
        // name. It returns a URI string, or null when the insert fails, and that null is passed
        // on.
        val path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, inContext.getPackageName(), null)
        return if (path == null) null else Uri.parse(path)
    }

    // 下载管理器给出的 content:// 地址, 安装程序凭读权限打开 (Android 7 起不许传 file:// 地址)
    fun installApk(ctx: Context, uri: Uri?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets ctx be a non-activity context, such as the application passed from the
        // download receiver.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        ctx.startActivity(intent)
    }

    fun downloadApk(ctx: Context, url: String, title: String, des: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription(des);
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        Res.createDir(folder)
        val file = File(folder, "$title.apk")
        // The title also sets the file name: title App becomes Downloads/App.apk. A previous file
        // with that name is removed first.
        if (file.exists()) {
            file.delete()
        }
        val destUri = Uri.fromFile(file)
        request.setDestinationUri(destUri)

        val manager = ctx.downloadManager
        // enqueue returns the id that the receiver later matches. Nothing is registered when the
        // download manager is unavailable.
        val id = manager?.enqueue(request)
        if (id != null) {
            registerDownloadReceiver(ctx, id)
        }
    }

    /**
     * Shares with no stream. The content is appended to both the subject and the body. Nothing
     * happens without a current fragment attached to an activity.
     */
    fun shareText(content: String = "") {
        val activity = FragmentHolder.getCurrentFragment()?.activity
        if (activity != null) {
            shareWithApps(activity, "text/plain", null, content)
        }
    }

    fun shareImage(bitmap: Bitmap) {
        val fragment = FragmentHolder.getCurrentFragment()
        fragment?.run {
            val activity = activity
            if (activity != null) {
                // A null URI from insertImageToUri still shares, just with no stream attached.
                shareWithApps(activity, "image/*", insertImageToUri(activity, bitmap))
            }
        }
    }

    /**
     * Builds one explicit ACTION_SEND intent per activity that accepts the MIME type. Each carries
     * the app-name subject and download link plus the suffix, and all are offered through a
     * chooser. Activities whose names match the literal below are preferred: if any match, only
     * they are offered, otherwise all are.
     */
    private fun shareWithApps(context: Context, mimeType: String, uri: Uri? = null, suffix: String = "") {
        // 创建分享的Intent
        val notFound = {
            context.toast("\u627e\u4e0d\u5230\u8be5\u5206\u4eab\u5e94\u7528\u7ec4\u4ef6")
        }
        val packageManager = context.packageManager
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimeType
        val resolveInfos = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val subject = "★${Res.str(R.string.hint_share)} ${Res.str(R.string.app_name)}"
        val content = "$subject\n${getAppDownloadUrl()}"
        // With no matching activity the method returns silently, without the not-found toast.
        if (!resolveInfos.isNotEmpty()) {
            // 沒有分享的應用
        } else {
            //有可用的應用資源
            val abilities = ArrayList<Intent>()
            val intentFilter = ArrayList<Intent>()
            for (info in resolveInfos) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = mimeType
                intent.putExtra(Intent.EXTRA_SUBJECT, subject + suffix)
                intent.putExtra(Intent.EXTRA_TEXT, content + suffix)
                uri?.run {
                    intent.putExtra(Intent.EXTRA_STREAM, this)
                    // When a stream is attached, the subject-plus-link text is also copied to the
                    // clipboard, once per resolved activity.
                    copyToClipboard(content)
                }
                val name = info.activityInfo
                logd("packageName=${name.packageName}Name=${name.name}")
                intent.setPackage(name.packageName)
                intent.setClassName(name.packageName, info.activityInfo.name)
                //选择微信，QQ
                if ("com.tencent.mm.ui.tools.ShareImgUI;com.tencent.mobileqq.activity.JumpActivity".contains(info.activityInfo.name)) {
                    intentFilter.add(intent)
                    logd("filtered packageName=${info.activityInfo.packageName} Name=${info.activityInfo.name}")
                }
                abilities.add(intent)
            }
            if (intentFilter.size == 0) {
                intentFilter.addAll(abilities)
            }
            if (intentFilter.size == 0) {
                notFound()
                return
            }
            // The first intent becomes the chooser target, and removing it keeps it out of the
            // initial intents.
            val sharactivity = intentFilter.removeAt(0)
            val chooser = Intent.createChooser(sharactivity, Res.str(R.string.setting_share))
            if (chooser != null) {
                val otherIntent = intentFilter.toTypedArray()

                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntent)
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    context.startActivity(chooser)
                } catch (e: ActivityNotFoundException) {
                    notFound()
                }

            }
        }

    }

    fun getVersion(): String {
        // After the first call the cached value is returned. For example, version name 2.1 with
        // channel oppo yields "2.1.oppo", which isOppoVersion matches.
        if (mVersion.isNotBlank()) {
            return mVersion
        }
        mVersion = MandiApp.CTX.getVersionName(MandiApp.CTX.packageName) + getChannelSuffix()
        return mVersion
    }

    fun isDebugVersion(): Boolean {
        // A debug build also counts as oppo and google, because those checks fall back to this
        // one.
        return getVersion().contains("debug")
    }

    fun isOppoVersion(): Boolean {
        return getVersion().contains("oppo") || isDebugVersion()
    }

    fun isGoogleVersion(): Boolean {
        return getVersion().contains("google") || isDebugVersion()
    }

    fun openMarket() {
        // Any failure to start the market intent, such as no app handling market links, shows the
        // no-market toast instead.
        try {
            val marketUrl = "market://details?id=" + MandiApp.CTX.packageName
            val launchBrowser = Intent("android.intent.action.VIEW", Uri.parse(marketUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            MandiApp.CTX.startActivity(launchBrowser)
        } catch (e: Exception) {
            MandiApp.CTX.toast(Res.str(R.string.hint_no_market))
        }
    }

    fun getAppDownloadUrl(): String {
        // Google and debug builds link to the Play listing, and all others to the second store
        // page. Both links are keyed by package name.
        return when (isGoogleVersion()) {
            true -> {
                "https://play.google.com/store/apps/details?id=" + MandiApp.CTX.packageName
            }
            false -> {
                "http://android.myapp.com/myapp/detail.htm?apkName=" + MandiApp.CTX.packageName
            }
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset. Each digest byte is shifted into
     * 0..255 and written as two lowercase hex digits: byte -1 becomes 255, giving ff, and 10 gives
     * 0a. The full hash therefore has 32 characters.
     */
    class Md5Hash(sourceStr: String) {

        private var fullHash: String? = null
        private var shortHash: String? = null

        init {
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(sourceStr.toByteArray())
                val b = md.digest()
                var i: Int
                val buf = StringBuffer("")
                for (offset in b.indices) {
                    i = b[offset].toInt()
                    if (i < 0)
                        i += 256
                    if (i < 16)
                        buf.append("0")
                    buf.append(Integer.toHexString(i))
                }
                fullHash = buf.toString()
                // Takes characters 8 until 24, a 16-character middle slice. If MD5 is unavailable,
                // both fields stay null and getShortHash returns null.
                shortHash = buf.toString().substring(8, 24)

            } catch (e: NoSuchAlgorithmException) {
                println(e)
            }

        }

        fun getShortHash(): String? {
            return shortHash
        }
    }
}
