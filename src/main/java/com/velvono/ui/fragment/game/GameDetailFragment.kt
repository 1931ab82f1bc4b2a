/*
 * Shows a game's detail page as a span-based grid: it registers a layout, holder and optional
 * click handler for each item type, then builds rows from the game's JSON on a background thread.
 * Local rows come first (parent games, the name title, the detail card, optional HTML, skills,
 * discover blocks and pictures) and are shown at position 0. A news search on the game's name then
 * appends up to five articles, a "more" button and a hot-comment title. Finally replyTo points the
 * comment presenter at a topic and starts its refresh.
 */
package com.velvono.ui.fragment.game

import android.os.Bundle
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.velvono.ad.base.AdMgr
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.info.BaseGameChildInfo
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.BlockTitleInfo
import com.velvono.data.info.JsonInfo
import com.velvono.data.info.QueryReader
import com.velvono.data.info.SimpleRoleInfo
import com.velvono.data.info.adapter.holder.BigImageHolder
import com.velvono.data.info.base.IRole
import com.velvono.data.spider.ToutiaoSpider
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.comment.CommentListPresenter
import com.velvono.ui.fragment.news.WebViewFragment
import com.velvono.util.HtmlHelper
import com.velvono.util.JsonHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class GameDetailFragment : RoleFragment(), RoleContracts.RoleView {

    companion object {
        var isInterstitialEnabled = false
            private set
        var isCommentEnabled = false
            private set

        /**
         * Bundle key under which create stores the game and onActivityCreated reads it back, so
         * both sides must use the same value.
         */
        var argGameInfoKey = "arg_game_info"
            private set

        fun create(gameInfo: BaseGameInfo): GameDetailFragment {
            val bundle = Bundle()
            bundle.putSerializable(argGameInfoKey, gameInfo)
            return GameDetailFragment().apply { arguments = bundle }
        }
    }

    val commentPresenter: CommentListPresenter = CommentListPresenter()
    override fun getPresenter(): Presenter<*> = commentPresenter

    /**
     * Each key in the "parent" array is resolved through QueryReader into its own item. A title
     * row is put in front only when at least one parent exists, so a missing or empty array yields
     * an empty list.
     */
    fun buildParentItems(json: JSONObject): ArrayList<IRole> {
        val array = ArrayList<IRole>()
        val jsonArray = JsonHelper.getArrayOrEmpty(json, "parent")

        for(i in 0 until jsonArray.size) {
            val key: String = jsonArray.getString(i)
            val info = BaseGameChildInfo()
            info.mJSONObject = QueryReader.query(key)
            // With the 36 columns getSpanCount returns, each parent takes 6 columns, so six fit in
            // one row.
            info.layoutSpanSize = spanCount / 6
            info.type = IRole.TYPE.GAME_ITEM_PARENT
            array.add(info)
        }

        if (array.size > 0) {
            array.add(0, BlockTitleInfo.newInstance(Res.str(R.string.game_parent), spanCount))
        }

        return array
    }

    /**
     * Looks up the reader off the main thread, then on the UI thread sets the comment presenter's
     * topic and starts the refresh.
     */
    fun replyTo(jsonObject: JSONObject, name: String) {
        doAsync {
            // Fall back to the reader of the referenced entry when this one has none
            val reader =
                JsonHelper.getString(jsonObject, "reader").let {
                    if (it.isBlank()) {
                        val key = jsonObject.getString("key")
                        key?.let { k ->
                            JsonHelper.getString(QueryReader.query(k), "reader")
                        } ?: it
                    } else {
                        it
                    }
                }
            uiThread {
                // A blank reader, or isCommentEnabled being true, makes the game name the topic.
                // Otherwise the input hint gets a "comment name: " prefix and the reader becomes
                // the topic.
                val reader = if (reader.isBlank() || isCommentEnabled) {
                    name
                } else {
                    sendMsgUtil.setHintAndPrefix(Res.str(R.string.comment) + " " + name + ": ", true)
                    reader
                }

                // roleKey is emptied, and topicKey and topicTitle both get the chosen string
                // before the refresh starts.
                commentPresenter.roleKey = ""
                commentPresenter.topicKey = reader
                commentPresenter.topicTitle = reader
                commentPresenter.layoutSpanSize = spanCount
                startRefresh()
            }
        }
    }

    /**
     * Appends a title row followed by the mapper's rows, but only when obj holds a non-empty array
     * under key, so the mapper never sees an empty array.
     */
    fun addBlock(
        title: String,
        obj: JSONObject,
        list: ArrayList<IRole>,
        key: String,
        mapper: (jsonArray: JSONArray) -> ArrayList<IRole>
    ) {
        JsonHelper.getArrayOrEmpty(obj, key)?.let {
            if (it.isNotEmpty()) {
                list.add(BlockTitleInfo.newInstance(title, spanCount))
                list.addAll(mapper(it))
            }
        }
    }

    /**
     * Turns the game itself into the full-width detail card and returns rows in a fixed order:
     * name title, detail card, the HTML page if present, then the skill, discover and picture
     * blocks, each left out when its array is empty.
     */
    fun buildDetailItems(baseGameInfo: BaseGameInfo): ArrayList<IRole> {
        val name = JsonHelper.getString(baseGameInfo.mJSONObject, "name")
        baseGameInfo.type = IRole.TYPE.GAME_DETAIL
        baseGameInfo.layoutSpanSize = spanCount

        val dataList = ArrayList<IRole>()
        dataList.add(BlockTitleInfo.newInstance(name, spanCount))
        dataList.add(baseGameInfo)

        if (baseGameInfo.mJSONObject.containsKey("html")) {
            val webPageInfo = WebViewFragment.WebPageInfo()
            webPageInfo.parsedHtml = baseGameInfo.mJSONObject.getString("html")
            webPageInfo.layoutSpanSize = spanCount
            dataList.add(webPageInfo)
        }

        addBlock(Res.str(R.string.title_skill), baseGameInfo.mJSONObject, dataList, "skill") {
            val array = ArrayList<IRole>()
            for (i in 0 until it.size) {
                val jsonInfo = JsonInfo()
                jsonInfo.type = IRole.TYPE.SKILL
                jsonInfo.layoutSpanSize = spanCount
                it.getJSONObject(i)?.let { json ->
                    jsonInfo.initJson(json)
                    // With a "head" field, the name becomes the bold, active-coloured name
                    // followed by the head in small type on a new line, with its numbers
                    // highlighted. Without one, the name stays as initJson set it.
                    json.getString("head")?.let { head ->
                        jsonInfo.name = "<bold>" + HtmlHelper.fontColor(jsonInfo.name,
                            R.color.colorActive) + "</bold>" + HtmlHelper.highlightNumbers(
                            "<small><br>$head</small>")
                    }
                }
                // Registration happens before the hide check, so a hidden skill can still be
                // looked up through QueryReader even though it gets no row.
                QueryReader.register(jsonInfo.mJSONObject)

                // Only the exact string "true" hides a skill.
                if (JsonHelper.getString(jsonInfo.mJSONObject, "hide") != "true") {
                    array.add(jsonInfo)
                }
            }
            array
        }

        addBlock(Res.str(R.string.main_tab_discover), baseGameInfo.mJSONObject, dataList, "blocks") {
            val array = ArrayList<IRole>()
            for (i in 0 until it.size) {
                val jsonInfo = JsonInfo()
                jsonInfo.type = IRole.TYPE.BLOCK_ITEM
                jsonInfo.layoutSpanSize = spanCount
                jsonInfo.initJson(it.getJSONObject(i))
                array.add(jsonInfo)
            }
            array
        }

        addBlock(Res.str(R.string.name_picture), baseGameInfo.mJSONObject, dataList, "imgs") {
            val array = ArrayList<String>()
            for (i in 0 until it.size) {
                array.add(it.getString(i))
            }
            // BigImageHolder turns the image URLs into big-image items, which are then used as
            // IRole rows.
            BigImageHolder.getBigImageInfos(array, spanCount) as ArrayList<IRole>
        }

        return dataList
    }

    override fun clearAdapter() {
        adapter.removeAllComment()
    }

    override fun isShowBanner(): Boolean {
        return showBanner
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each item type gets a layout and a holder creator before any rows are built. Only parent
        // items and buttons also get click handlers.
        mFactory.registLayout(IRole.TYPE.SKILL, R.layout.item_game_skill)
        mFactory.registHolder(IRole.TYPE.SKILL, RoleHolderCreator)
        mFactory.registLayout(IRole.TYPE.BLOCK_ITEM, R.layout.item_comment_rich_block)
        mFactory.registHolder(IRole.TYPE.BLOCK_ITEM, BaseGameBlockHolderCreator)

        mFactory.registLayout(IRole.TYPE.GAME_DETAIL, R.layout.item_game_detail)
        mFactory.registHolder(IRole.TYPE.GAME_DETAIL, BaseGameDetailHolderCreator)

        mFactory.registLayout(IRole.TYPE.GAME_ITEM_PARENT, R.layout.item_game_parent)
        mFactory.registHolder(IRole.TYPE.GAME_ITEM_PARENT,
            BaseGameParentHolderCreator)
        mFactory.registClick(IRole.TYPE.GAME_ITEM_PARENT, ParentItemClickHandler)

        mFactory.registLayout(IRole.TYPE.WEBVIEW, R.layout.item_webview)
        mFactory.registHolder(IRole.TYPE.WEBVIEW, WebViewHolderCreator)

        mFactory.registLayout(IRole.TYPE.BUTTON, R.layout.item_button)
        mFactory.registHolder(IRole.TYPE.BUTTON, ButtonHolderCreator)
        mFactory.registClick(IRole.TYPE.BUTTON, ButtonClickHandler)

        arguments?.let {
            // A fresh BaseGameInfo shares the argument's JSON, so buildDetailItems changes the
            // type and span of this copy and not of the object held in the arguments.
            val baseGameInfo = it.getSerializable(GameDetailFragment.argGameInfoKey) as BaseGameInfo
            val gameInfo = BaseGameInfo()
            gameInfo.mJSONObject = baseGameInfo.mJSONObject

            doAsync {
                val dataList = ArrayList<IRole>()
                dataList.addAll(buildParentItems(gameInfo.mJSONObject))
                dataList.addAll(buildDetailItems(gameInfo))

                // Local rows are shown at once, before the slower network search runs.
                uiThread {
                    showRoleAt(dataList, 0)
                }

                // The keyword is the configured game search prefix plus the game name. The same
                // string becomes the "more" button's content, which ButtonClickHandler opens as a
                // news pager.
                val keyWord = GlobeSetting.gameSearchKey + " " + baseGameInfo.name
                val arrayList = ToutiaoSpider().load(0, keyWord, true, true)

                for (info in arrayList) {
                    info.layoutSpanSize = spanCount
                }

                // Keeps at most five articles; for example, eight results shrink to five.
                while (arrayList.size > 5) {
                    arrayList.remove(arrayList.last())
                }

                SimpleRoleInfo().apply {
                    layoutSpanSize = spanCount
                    name = Res.str(R.string.hint_more)
                    type = IRole.TYPE.BUTTON
                    content = keyWord
                    arrayList.add(this)
                }

                // This title heads the comment rows that follow from the refresh replyTo starts.
                arrayList.add(BlockTitleInfo.newInstance(Res.str(R.string.comment_hot),
                    spanCount))

                uiThread {
                    showRoles(arrayList)
                    replyTo(baseGameInfo.mJSONObject, baseGameInfo.name)
                }
            }
        }

        // The interstitial is requested right away, without waiting for the background build.
        if (GameDetailFragment.isInterstitialEnabled) {
            AdMgr.showInterstitial(_mActivity)
        }
    }

    override fun getSpanCount(): Int
        = mSpanCount

    /**
     * Grid column count; full-width rows use all 36.
     */
    private var mSpanCount = 36
    private var showBanner = true

}
