/*
 * Builds a tabbed game detail screen. newInstance stores the game in the arguments and computes
 * the tab titles, and pageFactory later turns each tab index back into a page. Tab 0 is the
 * database page and an optional video tab follows it. Every other tab is a publish list, and its
 * reader key is looked up in the shared titleKeys map, which newInstance fills for the game.
 */
package com.velvono.ui.fragment.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.PublishItemInfo
import com.velvono.ui.base.ViewPagerFragment
import com.velvono.ui.fragment.news.NewsFragment
import com.velvono.ui.fragment.publish.PublishListFragment
import com.velvono.ui.fragment.publish.ReaderListCache
import com.velvono.ui.view.CoordinatorTabLayout
import com.velvono.util.HtmlHelper
import com.velvono.util.JsonHelper
import me.yokeyword.fragmentation.SupportFragment

class GameDetailViewPagerFragment : ViewPagerFragment() {
    companion object {

        enum class ViewType {
            INFO,
            INFO_VIDEO
        }

        var argGameInfo = "arg_game_info"

        /**
         * A reader key whose topic title is null or blank gets no tab. For example, INFO_VIDEO
         * with two keys titled A and B gives the tabs database, video, A and B, with A and B
         * wrapped in the active colour.
         */
        fun newInstance(gameInfo: BaseGameInfo, type: ViewType = ViewType.INFO_VIDEO): GameDetailViewPagerFragment {
            val bundle = Bundle()
            bundle.putSerializable(argGameInfo, gameInfo)
            val titles = ArrayList<String>()
            titles.add(Res.str(R.string.main_tab_database))
            if (type == ViewType.INFO_VIDEO) titles.add(Res.str(R.string.title_video))
            val keys = ReaderListCache.INSTANCE.getReaderList(gameInfo)
            for (key in keys) {
                val title = PublishItemInfo.newInstance(key).topicTitle
                if (!title.isNullOrBlank()) {
                    titles.add(HtmlHelper.fontColor(title, R.color.colorActive))
                    // The map key is the game's JSON key plus the coloured title, which is the
                    // same string pageFactory rebuilds from fragmentTitles. If two readers of one
                    // game share a title, only the later key is kept.
                    titleKeys.put(JsonHelper.getString(gameInfo.mjsonObject, "key") + HtmlHelper.fontColor(title, R.color.colorActive), key)
                }
            }
            bundle.putStringArrayList(ViewPagerFragment.titlesKey, titles)
            val instance = GameDetailViewPagerFragment()
            instance.arguments = bundle
            return instance
        }

        // game key + tab title -> reader key of the publish list shown under that tab
        val titleKeys = HashMap<String, String>()
    }

    /**
     * Index 0 gives the detail page. A title equal to the video string gives a news search for the
     * search key plus the game name. Any other title gives a publish list, using an empty reader
     * key when no entry matches. With no game in the arguments, every page is a news search for
     * the search key alone.
     */
    override var pageFactory: (Int) -> SupportFragment = { i ->
        val gameInfo = arguments?.getSerializable(GameDetailFragment.argGameInfoKey) as BaseGameInfo?
        gameInfo?.let {
            if (i == 0) {
                GameDetailFragment.create(it)
            } else {
                val title = fragmentTitles[i]
                if (title == Res.str(R.string.title_video)) {
                    NewsFragment.newInstance("${GlobeSetting.gameSearchKey} ${it.name}")
                } else {
                    val reader = titleKeys[JsonHelper.getString(it.mjsonObject, "key") + title]
                    PublishListFragment.createFragment(reader ?: "", it)
                }
            }
        } ?: NewsFragment.newInstance(GlobeSetting.gameSearchKey)
    }

    override var toolbarInitializer: (CoordinatorTabLayout) -> Unit = backToolbarInitializer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return wrapView(super.onCreateView(inflater, container, savedInstanceState))
    }
}
