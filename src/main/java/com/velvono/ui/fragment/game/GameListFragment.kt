/*
 * Shows one Reader's games as a grid with filter chips and a search box, and sends taps either
 * back to a waiting picker or into the game detail pager. onCreate gives the presenter the Reader
 * and its starting filter before onActivityCreated starts the refresh and wires the search box.
 * Filter taps and search submits both set presenter.filter, clear the adapter and call
 * reloadWithFilter. The pick handler lives in the companion, so every instance shares it and each
 * newInstance call replaces it.
 */
package com.velvono.ui.fragment.game

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.Reader
import com.velvono.data.info.adapter.holder.BaseGameItemHolder
import com.velvono.data.info.base.IRole.TYPE.FILTER
import com.velvono.data.info.base.IRole.TYPE.GAME_ITEM
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.view.ToolbarDelegate
import com.velvono.ui.view.ToolbarHint
import com.velvono.util.JsonHelper
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

/**
 * a simple list
 */
class GameListFragment : RoleFragment(), RoleContracts.RoleView {

    companion object {
        var mPickHandler: Handler? = null

        val argReaderKey = "arg_reader"
        val argPickKey = "arg_pick"

        /**
         * Passing no handler clears any handler a previous call left, which turns pick mode off
         * for the next list.
         */
        fun newInstance(reader: Reader, pickHandler: Handler? = null): GameListFragment {
            mPickHandler = pickHandler
            val fragment = GameListFragment()
            val bundle = Bundle()
            bundle.putSerializable(argReaderKey, reader)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The presenter gives each game item 2 of these 8 spans and each block title all 8, so four
     * games fill one row.
     */
    override fun getSpanCount(): Int = mSpanCount
    override fun isShowBanner(): Boolean {
        return showBanner
    }

    override fun initCommentCount() {
        //do nothing
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        startRefresh()

        sendMsgUtil.setPickButton(null)
        sendMsgUtil.bindSendButton(sendView, Res.str(R.string.btn_search))
        sendMsgUtil.clearOnHide = false
        sendMsgUtil.setSearchMode()
        sendMsgUtil.setHintAndPrefix(Res.str(R.string.hint_searh_pinyin))
        // The typed text itself becomes the filter and replaces the current chip's value. The
        // input and send button are re-enabled and the status view is hidden before the reload.
        sendMsgUtil.mClickSend = { it, _ ->
            sendMsgUtil.mEdit?.isEnabled = true
            sendMsgUtil.sendButton?.isEnabled = true
            sendMsgUtil.statusView?.visibility = View.GONE
            presenter.filter = it
            clearAdapter()
            presenter.reloadWithFilter()
        }
    }

    private var mSpanCount = 8
    private val presenter = GameListPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In pick mode the presenter appends a hint to the list header saying that a long press
        // opens the detail.
        presenter.longClickDetail = mPickHandler != null
        mFactory.registLayout(GAME_ITEM, R.layout.item_game)
        mFactory.registHolder(GAME_ITEM, { BaseGameItemHolder(it) as AbsViewHolder<IRole> })
        // In pick mode a tap sends the game to the handler, both as the message object and as a
        // serialized bundle entry under argPickKey. It then drops the handler, so only one pick is
        // delivered, and closes the picker. Otherwise a tap opens the detail pager.
        mFactory.registClick(GAME_ITEM, { info, _, _ ->
            if (mPickHandler != null) {
                mPickHandler?.let { handler ->
                    handler.sendMessage(Message().also {
                        it.obj = info; it.data = Bundle().also { it.putSerializable(argPickKey, info as BaseGameInfo) }
                    })
                }
                mPickHandler = null
                finishPicking()
            } else {
                FragmentHolder.startChildFragment(GameDetailViewPagerFragment.newInstance(info as BaseGameInfo))
            }
        })
        // A long press always opens the detail pager, even in pick mode.
        mFactory.registLongClick(GAME_ITEM, { it, _, _ ->
            FragmentHolder.startChildFragment(GameDetailViewPagerFragment.newInstance(it as BaseGameInfo))
        })
        if (arguments != null) {
            arguments!!.getSerializable(argReaderKey).let { reader ->
                presenter.mReader = reader as Reader
                // The starting filter is the first entry of the Reader's filter array, so filters
                // A and B start on A. An empty array falls back to the all-filter string.
                JsonHelper.getArray(reader.value(), "filter").let {
                    if (it.size > 0) {
                        presenter.filter = it.get(0).toString()
                    } else {
                        presenter.filter = Res.str(R.string.filter_all)
                    }
                }
            }
        }

        // A filter chip's name becomes the presenter filter.
        mFactory.registClick(FILTER, { info, _, _ ->
            presenter.filter = info.name
            clearAdapter()
            presenter.reloadWithFilter()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return wrapView(super.onCreateView(inflater, container, savedInstanceState))
    }

    fun getGamePresenter(): GameListPresenter {
        return presenter
    }

    private var showBanner: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarDelegate().apply {
            bind(view.findViewById<ToolbarHint>(R.id.sub_toolbar))
                    .title(Res.str(R.string.main_tab_database))
                    .initBackAbleToolbar(this@GameListFragment)
        }
    }

    override fun getPresenter(): Presenter<*> {
        return presenter
    }
}
