/*
 * Handles a click on a game item. It reads the JSON from the shared reference at click time, so
 * the latest value stored there is used, builds a game info object from it, and opens the game
 * detail pager as a child fragment.
 */
package com.velvono.data.info.adapter.holder

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.velvono.data.info.BaseGameInfo
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import java.util.concurrent.atomic.AtomicReference

internal class GameItemClickListener(private val json: AtomicReference<JSONObject?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val gameInfo = BaseGameInfo().apply {
            initJson(json.get() as JSONObject)
        }
        FragmentHolder.startChildFragment(GameDetailViewPagerFragment.newInstance(gameInfo))
    }
}
