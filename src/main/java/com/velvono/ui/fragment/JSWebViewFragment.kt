/*
 * Shows a WebView from fragment_js_webview and, once the activity is created, configures it and
 * loads one fixed HTTPS page. onCreateView wraps the inflated view with wrapView, and the WebView
 * is looked up and set up only in onActivityCreated.
 */
package com.velvono.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.velvono.common.R
import com.velvono.ui.base.BaseFragment
import com.velvono.util.UserAgentConfig

open class JSWebViewFragment : BaseFragment() {
    companion object
    {
        fun newInstance(): JSWebViewFragment = JSWebViewFragment()
    }

    /**
     * Assigned in onActivityCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWebView: WebView
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mWebView = view!!.findViewById<View>(R.id.js_webview) as WebView
        val settings = mWebView.settings
        settings.javaScriptEnabled = true;
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.loadWithOverviewMode = true;
        settings.databaseEnabled = true;
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);

        // The user agent comes from UserAgentConfig. Like the other settings, it is applied before
        // loadUrl, so the first request already uses it.
        settings.userAgentString = UserAgentConfig.getUserAgent()

        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        mWebView.loadUrl("https://yxzs.163.com/moba/webapp/combat/query")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return wrapView(inflater.inflate(R.layout.fragment_js_webview, null, false))
    }
}
