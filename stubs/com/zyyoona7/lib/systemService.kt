// Stand-in for KExtensions' systemService.kt (zyyoona7/KExtensions): Context.downloadManager.
package com.zyyoona7.lib

import android.app.DownloadManager
import android.content.Context

val Context.downloadManager: DownloadManager?
    get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
