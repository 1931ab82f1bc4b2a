/*
 * WebView that checks every resource request for a URL containing a pattern and reports matches to
 * a listener. It can also block navigation to URLs containing ignoreUrl. setupCapture must be
 * called before loading; it enables JavaScript, turns off caching, sets the shared user agent and
 * installs both clients. filterUrl is the common case-sensitive substring test, returning the URL
 * itself or an empty string.
 */
package com.velvono.ui.diamon;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.velvono.util.LogTags;
import com.velvono.util.UserAgentConfig;

public final class CaptureWebView extends WebView {
    /**
     * An empty value blocks nothing, because shouldOverrideUrlLoading filters only when this is
     * non-empty.
     */
    private String ignoreUrl = "";

    public static interface OnCaptureListener {
        void onCaptured(String url);
    }

    /**
     * 过滤需要解析的 url 地址
     */
    public final String filterUrl(String pattern, String url) {
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");
        // Example: pattern "api" with url "x/api/v1" returns the url, but "x/API/v1" returns ""
        // because ignoreCase is false. A null or empty url also gives "". An empty pattern matches
        // every non-empty url.
        return (url == null || url.length() == 0 || !StringsKt.contains(url, pattern, false)) ? "" : url;
    }

    /**
     * 设置 拦截 url 的匹配内容
     */
    public final void  setupCapture(final String pattern, final OnCaptureListener onCaptureListener) {
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");
        Intrinsics.checkParameterIsNotNull(onCaptureListener, "onCaptureListener");
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, lets https pages load http resources instead of blocking them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUserAgentString(UserAgentConfig.Companion.getUserAgent());
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String filterUrl = CaptureWebView.this.filterUrl(pattern, url);
                if (filterUrl.length() > 0) {
                    onCaptureListener.onCaptured(filterUrl);
                }
                com.zyyoona7.lib.LogsKt.logd(" capture " + url, LogTags.INSTANCE.getAppTag());
                // Returning null lets the WebView load the resource normally; capture only
                // observes it.
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                // Example: ignoreUrl "ads" and url "x/ads/1" give a length above 0, so the method
                // returns true and the WebView does not navigate there.
                int length = CaptureWebView.this.getMIgnoreUrl().length() > 0 ? CaptureWebView.this.filterUrl(CaptureWebView.this.getMIgnoreUrl(), url).length() : 0;
                return (length > 0) ? true : super.shouldOverrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new ProgressChromeClient());
    }

    public CaptureWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public CaptureWebView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument constructor: mask bit 2 replaces attrs with null, and bit 4
        // replaces defStyle with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public final String getMIgnoreUrl() {
        return this.ignoreUrl;
    }

    /**
     * The client reads this on each navigation, so a new value applies from the next URL load.
     */
    public final void setMIgnoreUrl(String ignoreUrl) {
        Intrinsics.checkParameterIsNotNull(ignoreUrl, "<set-?>");
        this.ignoreUrl = ignoreUrl;
    }
}
