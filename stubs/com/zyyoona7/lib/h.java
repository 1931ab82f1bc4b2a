// Stand-in for com.zyyoona7.lib.h, the shrunk facade of KExtensions' systemService.kt (zyyoona7/KExtensions):
// X = Context.downloadManager.
package com.zyyoona7.lib;

import android.app.DownloadManager;
import android.content.Context;

public final class h {
    private h() {
    }

    public static DownloadManager X(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
