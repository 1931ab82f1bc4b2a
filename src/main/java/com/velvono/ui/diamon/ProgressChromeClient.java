package com.velvono.ui.diamon;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import b.e.b.j;
import b.g_2;

@g_2
public final class ProgressChromeClient extends WebChromeClient {

    ProgressChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        j.e(view, "view");
        super.onProgressChanged(view, newProgress);
    }
}
