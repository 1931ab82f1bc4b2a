/*
 * Shows one article as formatted HTML inside a WebView list item, with the presenter's comment ids
 * taken from the arguments. onActivityCreated registers the WEBVIEW layout and holder, then hands
 * the ParserInfo argument to showParserInfo. That method either uses HTML that is already parsed
 * or downloads the page in the background through loadContent. loadContent cuts the page between
 * configured begin and end flags, unescapes it, applies configured replacements and prefixes the
 * title. WebViewHolder styles the result with formatHtml and loads it into a WebView it creates
 * lazily and destroys in destory.
 */
package com.velvono.ui.fragment.news

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.alibaba.fastjson.JSONArray
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.ParserInfo
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IHtml
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.SpiderTools
import com.velvono.ui.FavAbleFragment
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.util.HtmlHelper
import com.velvono.util.JsonHelper
import com.velvono.util.LogTags
import com.zyyoona7.lib.logd
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 浏览器页
 */
class WebViewFragment : RoleFragment(), RoleContracts.RoleView {

    /**
     * Replaced in onActivityCreated. loadContent reads the charset, flags and replacements from
     * it.
     */
    private var parserInfo = ParserInfo()
    val presenterImpl: CommentsPresenter = CommentsPresenter()
    override fun getPresenter() = presenterImpl
    override fun isShowBanner() = true

    companion object {
        var argKey = "arg_topickey"

        /**
         * Every "href" in the text becomes "hnone", so links stop working. Images in either tag
         * case get a width cap, and the colors come from the app's resources.
         */
        fun formatHtml(htmlToFormat: String): String {
            return "<style>h1{font-size:18px} body { color:${Res.colorHtml(R.color.colorActive)}; background:${Res.colorHtml(R.color.colorPrimary)}; line-height:160%}</style><html>${htmlToFormat}</html>"
                    .replace("href", "hnone")
                    .replace("<img ", "<img style=\"max-width: 100%;\"height=\"auto\"")
                    .replace("<IMG ", "<IMG style=\"max-width: 100%;\"height=\"auto\"")
        }

        /**
         * The ParserInfo goes under FavAbleFragment.argInfoKey and the topic key under argKey.
         * onActivityCreated reads both.
         */
        fun newInstance(parserInfo: ParserInfo, topicKey: String): WebViewFragment {
            val args = Bundle()
            args.putSerializable(FavAbleFragment.argInfoKey, parserInfo)
            args.putString(argKey, topicKey)
            val fragment = WebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class ContentWebView(context: Context) : WebView(context) {

    }

    class WebViewHolder(view: View) : AbsViewHolder<IRole>(view) {

        /**
         * Created on the first bind and reused by later binds until releaseWebView clears it.
         */
        private var webView: ContentWebView? = null

        override fun bind(t: IRole) {
            bindElement(t as WebPageInfo)
        }

        fun bindElement(element: WebPageInfo) {
            super.bind(element)
            if (webView == null) {
                // Built from the application context rather than the item's context, and added to
                // the item's container view only once.
                ContentWebView(itemView.context.applicationContext).run {
                    webView = this
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    layoutParams?.run {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    (itemView.findViewById<View>(R.id.container) as ViewGroup).addView(this)
                }
            }
            // HTML is formatted again on every bind, and no base URL is given.
            webView?.loadDataWithBaseURL(null, formatHtml(element.parsedHtml), "text/html", "utf-8", null)
        }

        override fun onLoadAvater(url: String, imageView: ImageView) {
        }

        override fun onLoadImgs(url: String, imageView: ImageView) {
        }

        override fun destory() {
            releaseWebView()
            super.destory()
        }

        /**
         * Detaches and destroys the view, then nulls the field so the next bind builds a fresh
         * one.
         */
        fun releaseWebView() {
            webView?.apply {
                removeAllViews()
                (parent as ViewGroup).removeView(this)
                tag = null
                clearHistory()
                destroy()
                logd("recycle webview", LogTags.appTag)
            }
            webView = null
        }
    }

    /**
     * Holds the article for the single WEBVIEW row. parsedHtml is what the holder displays, and
     * rawHtml is the unprocessed download.
     */
    class WebPageInfo : SimpleRoleInfo(), IHtml {
        override var parserType: SpiderTools.PARSER = SpiderTools.PARSER.TOUTIAO
        override var type: IRole.TYPE = IRole.TYPE.WEBVIEW
        override var url: String = ""
        var parsedHtml: String = ""
        var rawHtml: String = ""
        var nonVideo: Boolean = true
    }

    /**
     * Searches the flags in order and returns the first match found after index 0,
     * moved past the flag unless [isBegin]; otherwise the last search result.
     */
    fun indexOfFlag(html: String, flags:JSONArray, isBegin:Boolean, begin: Int = 0): Int {
        var num = -1
        for (i in 0 until flags.size) {
            val flag = flags.getString(i)
            num = html.indexOf(flag, begin, false)
            // A match at index 0 counts as not found. For example, with html "ab<p>cd" and flag
            // "<p>", indexOf gives 2. When isBegin is false the result becomes 5, the start of
            // "cd".
            if (num > 0) {
                if (!isBegin) {
                    num += flag.length
                }
                break
            }
        }
        return num
    }

    fun loadContent(element: WebPageInfo): String {
        // Blocking download. showParserInfo calls this only inside doAsync.
        var html = SpiderTools.load(element.url, true, SpiderTools.readCharSet(parserInfo))
        element.rawHtml = html
        val imgOnlyFlag = SpiderTools.readImgOnlyFlag(parserInfo)
        // Pages containing a non-blank image-only flag yield "", and parsedHtml is left unchanged.
        if (html.contains(imgOnlyFlag) && imgOnlyFlag.isNotBlank()) {
            return ""
        }
        // When includeBegin is true the begin flag's own text is kept.
        val begin = indexOfFlag(html, JsonHelper.parseArrayOrEmpty(SpiderTools.readBegin(parserInfo)), SpiderTools.includeBegin(parserInfo))
        if (begin >= 0) {
            // The search starts from begin. When includeEnd is true, the index moves past the end
            // flag, so the flag stays in the cut.
            val end = indexOfFlag(html, JsonHelper.parseArrayOrEmpty(SpiderTools.readEnd(parserInfo)), !SpiderTools.includeEnd(parserInfo), begin)
            // If either flag is missing or end comes before begin, the whole page is kept.
            if (end >= 0 && begin <= end) {
                html = html.substring(begin, end)
            }
        }
        html = HtmlHelper.unescapeHtml(html)
        val replacement = JsonHelper.parseJsonPath(SpiderTools.readReplace(parserInfo))
        // Each key is replaced literally and case-sensitively, in the map's key order.
        for (key in replacement.keys) {
            html = html.replace(key, JsonHelper.getString(replacement, key), false)
        }
        html = "<h3>${element.name}</h3>$html"
        element.parsedHtml = html
        return html
    }

    /**
     * Copies topic fields into a WebPageInfo. If parsedHtml is already present the row is shown at
     * once; otherwise the page is fetched first.
     */
    fun showParserInfo(parserInfo:ParserInfo) {
        val pageInfo = WebPageInfo()
        pageInfo.name = parserInfo.topicName
        pageInfo.url = parserInfo.topicUrl
        pageInfo.imgs = parserInfo.imgs
        pageInfo.parsedHtml = parserInfo.parsedHtml
        pageInfo.parserType = parserInfo.parserType
        pageInfo.nonVideo = parserInfo.type != IRole.TYPE.VIDEO
        if (pageInfo.parsedHtml.isNotBlank()) {
            presenterImpl.article = pageInfo
            startRefresh()
        } else {
            // The article is set on the background thread, and only the refresh is posted to the
            // UI thread.
            doAsync {
                loadContent(pageInfo)
                presenterImpl.article = pageInfo
                uiThread {
                    startRefresh()
                }
            }
        }
    }

    /**
     * Holds argKey's own text until onActivityCreated overwrites it.
     */
    private var topicKey: String = argKey

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered before showParserInfo so the WEBVIEW row has a layout and holder when the
        // refresh runs.
        mFactory.registLayout(IRole.TYPE.WEBVIEW, R.layout.item_webview)
        mFactory.registHolder(IRole.TYPE.WEBVIEW, { WebViewHolder(it) })
        arguments?.apply {
            (getSerializable(FavAbleFragment.argInfoKey) as ParserInfo).apply {
                parserInfo = this
                presenterImpl.commentTopicId = ""
                presenterImpl.commentAppId = parserInfo.topicKey
                presenterImpl.commentSourceId = parserInfo.topicName
                showParserInfo(parserInfo)
            }
            topicKey = getString(argKey)
            // A non-blank topic key replaces the comment ids set from parserInfo and sets the
            // input hint prefix.
            if (topicKey.isNotBlank()) {
                sendMsgUtil.setHintAndPrefix("${Res.str(R.string.comment)} ${parserInfo.topicName}: ", true)
                presenterImpl.commentTopicId = ""
                presenterImpl.commentAppId = topicKey
                presenterImpl.commentSourceId = topicKey
            }
        }
    }
}
