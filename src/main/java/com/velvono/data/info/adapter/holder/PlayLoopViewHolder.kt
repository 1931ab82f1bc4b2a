/*
 * Fills a list row with a looping banner of up to six news items taken from a Toutiao search. The
 * results are cached in a companion field that every holder shares. bind loads the items in the
 * background through loadToutiaoHot, which turns the roles into JSON objects holding name, cover
 * and url. init then runs on the UI thread, turns that JSON back into PlayLoopViewInfo pages and
 * hands them to the LoopView. BannerViewHolder draws each page and opens a detail fragment for the
 * page that is tapped.
 */
package com.velvono.data.info.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.info.ParserInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.base.AbsImageViewHolder
import com.velvono.data.info.base.IHtml
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.SpiderTools
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.glide.ImageLoader
import com.velvono.ui.FavAbleFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.view.LoopView
import com.velvono.util.JsonHelper
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 轮播新闻的 ViewHolder
 */
class PlayLoopViewHolder(view: View) : AbsImageViewHolder<PlayLoopViewHolder.PlayLoopViewInfo>(view) {
    fun loadToutiaoHot(): JSONArray {
        // The search runs only while the shared cache is null or empty. Its result is stored in
        // the companion, so later binds in any holder reuse it.
        if (mRoles == null || mRoles!!.isEmpty()) {
            mRoles = ToutiaoSpider().load(0, mSearchKeyWord, true, true, "count=50")
        }
        val elements = JSONArray()
        if (mRoles != null) {
            val iterator = mRoles!!.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                val jsonObject = JSONObject()
                jsonObject["name"] = element.name
                if (element.imgs.isNotEmpty()) {
                    // Turns the first image's list-size URL into the large one, so that
                    // ".../list/190x124/abc" becomes ".../large/abc".
                    val img = element.imgs[0].replace("/list/190x124/", "/large/")
                    jsonObject["cover"] = img
                }
                // Only roles that implement IHtml supply a url. For other roles the key is left
                // out.
                if (element is IHtml) {
                    jsonObject["url"] = "${element.url}"
                }
                elements.add(jsonObject)
                // Stops after six entries, so the banner has at most six pages, while the cached
                // list still holds every role.
                if (elements.size >= 6) break
            }
        }
        return elements
    }

    override fun bind(element: PlayLoopViewInfo) {
        super.bind(element)
        // Stops RecyclerView from reusing this holder for another row, so the async result below
        // fills the row it was loaded for.
        setIsRecyclable(false)
        // The network load runs off the main thread, and uiThread hands the result back to the
        // thread where views may be changed.
        doAsync {
            var elements = JSONArray()
            // The array is created empty just above, so this branch runs on every bind. It still
            // returns cached roles when there are any.
            if (elements.size == 0) {
                elements = loadToutiaoHot()
            }
            uiThread {
                init(elements, element)
            }
        }
    }

    /**
     * Only parserType is copied from the bound element, and each page's name, cover and url come
     * from the JSON. Every page is marked as video. With zero items the LoopView is neither given
     * pages nor started.
     */
    fun init(elements: JSONArray, element: PlayLoopViewInfo) {
        val infos = ArrayList<PlayLoopViewInfo>()
        for (o in elements) {
            val info = PlayLoopViewInfo()
            info.parserType = element.parserType
            val json = o as JSONObject
            info.name = JsonHelper.getString(json, "name")
            info.cover = JsonHelper.getString(json, "cover")
            info.url = JsonHelper.getString(json, "url")
            info.isVideo = true
            infos.add(info)
        }
        val loopView = itemView.findViewById<LoopView>(R.id.loop_news)
        if (infos.size > 0) {
            loopView.setPages(infos, MZHolderCreator<MZViewHolder<*>> { BannerViewHolder() })
            loopView.start()
        }
    }

    /**
     * createView runs before onBind and sets the view fields that onBind fills, which is why those
     * fields are nullable.
     */
    class BannerViewHolder : MZViewHolder<PlayLoopViewInfo> {
        override fun onBind(context: Context, position: Int, data: PlayLoopViewInfo) {
            if (data.isVideo) {
                videoHint?.visibility = View.VISIBLE
            } else {
                videoHint?.visibility = View.INVISIBLE
            }
            textView?.text = data.name
            ImageLoader.loadImage(data.cover, imageView!!)
            imageView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val info = PlayLoopViewInfo()
                    info.name = data.name
                    info.url = data.url
                    info.cover = data.cover
                    info.parserType = data.parserType
                    // A new PlayLoopViewInfo starts with isVideo set to true, so this branch runs
                    // and the item opens as a Toutiao video.
                    if (info.isVideo) {
                        info.type = IRole.TYPE.VIDEO
                        info.parserType = SpiderTools.PARSER.TOUTIAO
                    }
                    FragmentHolder.startChildFragment(
                            FavAbleFragment.newInstance(ParserInfo().init(info)))
                }
            })
        }

        var mView: View? = null
        override fun createView(context: Context): View {
            mView = LayoutInflater.from(context.applicationContext)
                    .inflate(R.layout.item_circle, null, false)
            mView?.let {
                imageView = it.findViewById<View>(R.id.image) as ImageView
                textView = it.findViewById<View>(R.id.image_desc) as TextView
                videoHint = it.findViewById<View>(R.id.play_video)
            }

            return mView!!
        }

        var imageView: ImageView? = null
        var textView: TextView? = null
        var videoHint: View? = null
    }

    /**
     * Serves as the data type both for the row and for each banner page. By default it has the
     * loop-news type and the Toutiao parser.
     */
    class PlayLoopViewInfo : SimpleRoleInfo(), IHtml {
        override var type = IRole.TYPE.LOOP_NEWS
        override var url = ""

        var isVideo = true
        override var parserType = SpiderTools.PARSER.TOUTIAO
    }

    companion object {
        var mLoopNews: Reader = Reader("loop_news", "", "json/").apply {
            mEncoded = true
        }

        /** 轮播加载的关键字 */
        var mSearchKeyWord = GlobeSetting.gameSearchKey
        /** 缓存的头条 Roles */
        var mRoles: ArrayList<IRole>? = null
    }
}
