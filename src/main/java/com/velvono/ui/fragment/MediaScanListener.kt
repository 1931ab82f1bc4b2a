/*
 * Receives media scanner completion callbacks and ignores both the scanned path and URI.
 */
package com.velvono.ui.fragment

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * 媒体扫描
 */
class MediaScanListener internal constructor() : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
