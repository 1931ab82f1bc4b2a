package com.velvono.util

import android.webkit.WebSettings
import com.velvono.MandiApp

/**
 * 网页浏览器 (WebView) 使用的 User-Agent: 系统 WebView 的默认 UA
 */
class UserAgentConfig {
    companion object {
        fun getUserAgent(): String {
            return WebSettings.getDefaultUserAgent(MandiApp.CTX)
        }
    }
}
