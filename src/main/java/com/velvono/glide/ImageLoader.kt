/*
 * Every load goes through load, which rewrites the address with formatUrl and applies the given
 * options or else defaultOptions before handing the ImageView to GlideRequests. The cache helpers
 * split the app's cache directory in two: the Glide disk cache folder named by
 * MandiAppGlideModule, and every other entry.
 */
package com.velvono.glide

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvono.MandiApp
import com.velvono.data.Res
import java.io.File

/**
 * 图片加载: 经 GlideRequests (GlideApp) 把网络地址、本地文件或 assets 里的图片 (如 "img/x.png") 载入 ImageView
 */
object ImageLoader {

    fun defaultOptions(): RequestOptions {
        return RequestOptions().centerCrop().error(Res.getErrorDrawable())
    }

    fun options(width: Int, height: Int): RequestOptions {
        val options = defaultOptions()
        // Resizes only when both sides are positive; for example (0, 200) returns the defaults
        // unchanged.
        return if (width > 0 && height > 0) options.override(width, height) else options
    }

    // "//host/x" -> "http://host/x", "img/x.png" -> assets 中的图片, 其余原样
    fun formatUrl(url: String?): String {
        val path = url ?: ""
        return when {
            path.startsWith("//") -> "http:$path"
            path.isEmpty() || path.startsWith("/") || path.contains(":") -> path
            else -> "file:///android_asset/$path"
        }
    }

    @JvmOverloads
    fun load(url: String?, imageView: ImageView, options: RequestOptions? = null) {
        GlideRequests.with(imageView.context)
                .loadDrawable(formatUrl(url))
                .withRequestOptions(options ?: defaultOptions())
                .into(imageView)
    }

    /**
     * Unlike load's default, this applies no centre crop, only the error drawable.
     */
    fun loadImage(url: String?, imageView: ImageView) = load(url, imageView, RequestOptions().error(Res.getErrorDrawable()))

    /**
     * The circle crop is added on top of the default centre crop.
     */
    fun loadAvatar(url: String?, imageView: ImageView) = load(url, imageView, defaultOptions().circleCrop())

    // Glide 磁盘缓存目录 (MandiAppGlideModule 的 IMG_CACHE)
    fun getCacheDirPath(): String {
        return File(MandiApp.CTX.cacheDir, MandiAppGlideModule.diskCacheName).absolutePath
    }

    fun getPicCacheSize(): String {
        // Sums file lengths recursively under the folder and formats the total for display.
        return Formatter.formatFileSize(MandiApp.CTX, sizeOf(File(getCacheDirPath())))
    }

    // 浏览器 (WebView) 缓存: 缓存目录中图片缓存以外的部分
    fun getBrowserCacheSize(): String {
        return Formatter.formatFileSize(MandiApp.CTX, browserCacheFiles().map { sizeOf(it) }.sum())
    }

    fun clearCache(context: Context, done: () -> Unit) {
        // Glide clears memory on the main thread and the disk cache off it, so clearCache must be
        // called from the main thread. done is posted back to the main thread once both the Glide
        // and browser caches are deleted.
        Glide.get(context).clearMemory()
        Thread {
            Glide.get(context).clearDiskCache()
            browserCacheFiles().forEach { it.deleteRecursively() }
            Handler(Looper.getMainLooper()).post { done() }
        }.start()
    }

    private fun browserCacheFiles(): List<File> {
        // listFiles returns null when the directory cannot be read, which gives an empty list.
        return MandiApp.CTX.cacheDir.listFiles()?.filter { it.name != MandiAppGlideModule.diskCacheName } ?: listOf()
    }

    private fun sizeOf(file: File): Long {
        return file.walkTopDown().filter { it.isFile }.map { it.length() }.sum()
    }
}
