/*
 * Holds an application Context set once through init and turns resource ids into strings, colors,
 * string lists, pixel sizes and drawables for callers that have no Context of their own. init must
 * run before any other member, because CONTEXT is lateinit and reading it earlier throws. Layout
 * helpers derive item widths from the screen's pixel width, and two file helpers copy a downloaded
 * file into a directory and check asset names.
 */
package com.velvono.data

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import com.velvono.MandiApp
import com.velvono.common.R
import com.velvono.glide.GlideRequests
import com.zyyoona7.lib.dimen2px
import java.io.File

@SuppressLint("StaticFieldLeak")
object Res {

    /**
     * Set only by init; every resource lookup below reads it.
     */
    private lateinit var CONTEXT: Context

    fun init(context: Context) {
        CONTEXT = context
    }

    /**
     * Asset names cached by existsInAsset on its first call; null means the asset list has not
     * been read yet.
     */
    var mAssetList: List<String>? = null

    fun str(id: Int): String {
        return CONTEXT.getString(id)
    }

    fun color(id: Int): Int {
        return ContextCompat.getColor(CONTEXT, id)
    }

    fun colorHtml(id: Int): String {
        // Masks off the alpha byte and prints six hex digits, so 0xFF3366CC becomes "#3366CC".
        return String.format("#%06X", (0xFFFFFF and color(id)))
    }

    fun array(id: Int): ArrayList<String> {
        return CONTEXT.resources.getStringArray(id).toCollection(ArrayList())
    }

    fun corner(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_corner)
    }

    fun padding6(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_6)
    }

    fun padding4(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_4)
    }

    fun padding15(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_15)
    }

    fun padding25(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_25)
    }

    fun padding35(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_35)
    }

    fun padding30(): Int {
        return CONTEXT.dimen2px(R.dimen.dp_30)
    }

    fun imgMiddle(): Int {
        return CONTEXT.dimen2px(R.dimen.icon_middle)
    }

    fun listPadding(): Int {
        return CONTEXT.dimen2px(R.dimen.list_padding)
    }

    fun fontMiddle(): Int {
        return CONTEXT.resources.getDimensionPixelSize(R.dimen.item_middle)
    }

    fun font10(): Int {
        return CONTEXT.resources.getDimensionPixelSize(R.dimen.item_hint)
    }

    fun fontTitle(): Int {
        return CONTEXT.resources.getDimensionPixelSize(R.dimen.item_title)
    }

    fun displayWidth(): Int {
        val displayMetrics = CONTEXT.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    fun displayHeigh(): Int {
        val displayMetrics = CONTEXT.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    fun widthPer2(): Int {
        // Half the screen width scaled to 90 percent: for 1080 px, 1080 / 2 = 540, then 540 * 0.9
        // = 486.
        return (displayWidth() / 2 * 0.9).toInt()
    }

    fun widthPer3(): Int {
        // A third of the width less the dp_15 padding in pixels; for 1080 px, 360 minus that
        // padding.
        return displayWidth() / 3 - padding15()
    }

    fun widthPer4(): Int {
        return displayWidth() / 4
    }

    fun getErrorDrawable(): Drawable {
        // The error icon tinted with the divider color.
        return drawable(R.drawable.ic_error, R.color.colorDivider)
    }

    //回去dimen值对应的到px
    fun dimen2px(dimen: Int): Int {
        return CONTEXT.dimen2px(dimen)
    }

    /**
     * colorRes大于0, 代表需要加颜色定义, 否则不加
     * width>0, height>0 则加宽高定义
     */
    fun drawable(resId: Int, colorRes: Int = 0, width: Int = 0, height: Int = 0): Drawable {
        // The !! on return turns a null drawable into a NullPointerException.
        var drawable = ContextCompat.getDrawable(CONTEXT, resId)
        // Bounds are set only when both sizes are positive; otherwise the drawable keeps its own
        // bounds.
        if (width > 0 && height > 0) {
            drawable?.setBounds(0, 0, width, height)
        }
        // A positive colorRes tints the drawable with SRC_ATOP, so the color replaces its opaque
        // pixels and keeps their alpha.
        if (colorRes > 0) {
            drawable?.setColorFilter(color(colorRes), PorterDuff.Mode.SRC_ATOP)
        }
        return drawable!!
    }

    /**
     * Glide's submit().get() blocks the calling thread until the file is cached, so this must run
     * off the main thread.
     */
    fun downLoadResToSDCard(url: String, path: String, filename: String) {
        val dir = File(path)
        createDir(dir)
        // glide 缓存地址
        var cacheFile = GlideRequests.with(MandiApp.CTX)
                .downloadOnlyRequest()
                .loadString(url)
                .submit()
                .get()
        if (cacheFile != null && cacheFile.exists()) {
            // The target is path + filename with no separator added, so path must end with one; an
            // existing file is overwritten.
            cacheFile.copyTo(File(path + filename), true)
        }
    }

    fun createDir(file: File) {
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    // 判断本地assets设置的文件
    fun existsInAsset(key: String, path: String = "img"): Boolean {
        // The list is read only once, so the path passed on the first call decides the names seen
        // by every later call.
        if (mAssetList == null) {
            mAssetList = GlobeSetting.CONTEXT?.assets?.list(path)?.toList()
        }
        // Returns false when the asset list could not be read.
        return mAssetList?.contains(key) ?: false
    }
}
