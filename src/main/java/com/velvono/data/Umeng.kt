/*
 * Wraps the Umeng online-config and analytics agents around a Context stored by init, which must
 * run first because CONTEXT is lateinit. Config values come from value, which falls back to a
 * default, and updateOnlineConfiture refreshes them and calls back once data arrives. checkUpdate
 * reads a JSON config entry, compares its version with the installed one and either offers a
 * download or shows a toast. Cache clearing wipes the agent's preference file and sets exit flags
 * on AppExitController, and the event and lifecycle methods forward straight to MobclickAgent.
 */
package com.velvono.data

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.velvono.common.R
import com.velvono.ui.AppExitController
import com.velvono.util.JsonHelper
import com.velvono.util.LogTags
import com.velvono.util.ShareHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.onlineconfig.OnlineConfigAgent
import com.umeng.onlineconfig.UmengOnlineConfigureListener
import com.zyyoona7.lib.logd
import org.jetbrains.anko.alert
import org.json.JSONObject

/**
 * 友盟
 */
@SuppressLint("StaticFieldLeak")
object Umeng {

    lateinit  var CONTEXT: Context

    fun init(context: Context) {
        CONTEXT = context
    }

    /**
     * done runs inside the listener each time config data is received, not when this method
     * returns.
     */
    fun updateOnlineConfiture(done: () -> Unit = {}) {
        val onlineConfigAgent = OnlineConfigAgent.getInstance()

        onlineConfigAgent.updateOnlineConfig(CONTEXT)
        // 配置更新完成后回调
        OnlineConfigAgent.getInstance().setOnlineConfigListener(object : UmengOnlineConfigureListener {
            override fun onDataReceived(data: JSONObject?) {
                // A null payload is logged as the text "null".
                logd(data.toString(), LogTags.configTag())
                logd(value("app_ad_configure", ""), LogTags.configTag())
                done()
            }
        })
    }

    fun deleteUmengCacheOnExit() {
        AppExitController.setDeleteCacheOnExit(true)
        AppExitController.setDeleteConfigOnExit(true)
    }

    fun deleteUmengCache() {
        // The preference file name is built from this app's package name.
        val xmlFilePathName = "onlineconfig_agent_online_setting_" + CONTEXT.packageName

        val sp = this.CONTEXT.getSharedPreferences(xmlFilePathName,
                Context.MODE_PRIVATE)

        // commit clears the file synchronously before the exit flags are set.
        sp.edit().clear().commit()
        sp.edit().apply()

        deleteUmengCacheOnExit()
    }

    fun onEvent(event_id: String, content: String) {
        MobclickAgent.onEvent(CONTEXT, event_id, content)
    }

    fun onEvent(event_id: String, hashMap: HashMap<String, String>) {
        MobclickAgent.onEvent(CONTEXT, event_id, hashMap)
    }

    fun value(configeName: String, default: String): String {
        val onlineConfigAgent = OnlineConfigAgent.getInstance()
        val value = onlineConfigAgent.getConfigParams(CONTEXT, configeName)
        // Both null and empty results yield the default.
        return if (value.isNullOrEmpty()) default else value
    }

    fun checkUpdate(context: Context, showHint: Boolean = true) {
        // With no stored entry the content is empty, and parsing and the version comparison run on
        // that.
        val content = value("update_info_newest", "")
        val response = JsonHelper.parseJsonPath(content)
        // 获取当前版本
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val versionNow = pInfo.versionName

        val versionNew = JsonHelper.getString(response, "version")
        // A negative result means the installed version is older than the one in the config.
        if (compareVersion(versionNow, versionNew) < 0) { // 需要更新
            val versionName = ""+ Res.str(R.string.app_name) + " " + versionNow
            val path = JsonHelper.getString(response, "path")
            // Each "*" in the change log starts a new line in the dialog.
            val changeLog = JsonHelper.getString(response, "content").replace("*", "\n")
            context.alert(changeLog, versionName) {
                positiveButton(android.R.string.yes) {
                    ShareHelper.downloadApk(context, path, versionName, changeLog)
                }
                negativeButton(android.R.string.no) {
                }
            }.show()
        } else if (showHint) {
            val toast = Toast.makeText(context, Res.str(R.string.hint_version_newest), Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    // 按点分隔的数字逐段比较版本号, 如 1.10 > 1.9
    private fun compareVersion(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            // Missing or non-numeric segments count as 0, so "1.2" equals "1.2.0", and "1.10"
            // beats "1.9" because 10 > 9 in the second segment.
            val c = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
            if (c != 0) return c
        }
        return 0
    }

    fun onPause(context: Context) {
        MobclickAgent.onPause(context)
    }

    fun onResume(context: Context) {
        MobclickAgent.onResume(context)
    }
}
