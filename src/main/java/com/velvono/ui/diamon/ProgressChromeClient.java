/*
 * Chrome client installed by CaptureWebView. It rejects a null view and otherwise passes progress
 * updates to the default WebChromeClient, so it shows no progress itself.
 */
package com.velvono.ui.diamon;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressChromeClient extends WebChromeClient {

    ProgressChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onProgressChanged(view, newProgress);
    }
}
