package com.velvono.ui.diamon;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b.e.b.g;
import b.e.b.j;
import b.g_2;
import b.i.m;

import com.velvono.util.LogTags;
import com.velvono.util.UserAgentConfig;

@g_2
public final class CaptureWebView extends WebView {
    private String ignoreUrl = "";

    @g_2
    public static interface OnCaptureListener {
        void onCaptured(String str);
    }

    /**
     * 过滤需要解析的 url 地址
     */
    public final String filterUrl(String pattern, String url) {
        j.e(pattern, "pattern");
        return (url == null || (url.length() > 0 ? 1 : 0) == 0 || !m.a((CharSequence) url, (CharSequence) pattern, false, 2, (Object) null)) ? "" : url;
    }

    /**
     * 设置 拦截 url 的匹配内容
     */
    public final void  setupCapture(final String pattern, final OnCaptureListener onCaptuerListener) {
        j.e(pattern, "pattern");
        j.e(onCaptuerListener, "onCaptuerListener");
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(2);
        }
        settings.setCacheMode(2);
        settings.setUserAgentString(UserAgentConfig.Companion.getUserAgent());
        setWebViewClient((WebViewClient) new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String filterUrl = CaptureWebView.this.filterUrl(pattern, url);
                if (filterUrl.length() > 0) {
                    onCaptuerListener.onCaptured(filterUrl);
                }
                com.zyyoona7.lib.g.E(" capture " + url, LogTags.Companion.getTag());
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                j.e(view, "view");
                j.e(url, "url");
                int length = CaptureWebView.this.filterUrl(CaptureWebView.this.getMIgnoreUrl(), url).length();
                return (length > 0) ? true : super.shouldOverrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new ProgressChromeClient());
    }

    public CaptureWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        j.e(context, "context");
    }

    public CaptureWebView(Context context, AttributeSet attributeSet, int defStyle, int i, g defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? (AttributeSet) null : attributeSet, (i & 4) != 0 ? 0 : defStyle);
    }

    public final String getMIgnoreUrl() {
        return this.ignoreUrl;
    }

    public final void setMIgnoreUrl(String str) {
        j.e(str, "<set-?>");
        this.ignoreUrl = str;
    }
}
