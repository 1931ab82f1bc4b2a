/*
 * Shows the comment list for one publish topic and lets the user start a new post. createFragment
 * puts the topic key, and the game info if there is one, into the arguments. onActivityCreated
 * then copies them into the presenter, looks up the game-picker reader key, registers the comment
 * item type, wires the create button and starts the first refresh. The button opens
 * PublishFragment in one of three ways, covered at openPublishOrPick, and both handlers lead back
 * here.
 */
package com.velvono.ui.fragment.publish

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.velvono.common.R
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.PublishItemInfo
import com.velvono.data.info.QueryReader
import com.velvono.data.info.adapter.holder.CommentViewHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.game.GameListFragment
import com.velvono.ui.fragment.navigation.FragmentHolder

/**
 *
 * 发布话题的具体内容Fragment
 */
class PublishListFragment : RoleFragment(), RoleContracts.RoleView {


    companion object PublishListCompanion {
        private val publishKeyArg = "arg_publish_key"
        private val publishInfoArg = "arg_publish_info"
        /**
         * @param publish_key PublishInfo-key 话题Key
         * @param info 游戏信息 BaseGameInfo
         * */
        fun createFragment(publish_key: String, info: BaseGameInfo? = null): PublishListFragment {
            val fragment = PublishListFragment()
            val bundle = Bundle()
            bundle.putString(getPublishKeyArg(), publish_key)
            // The game info is stored only when given, so without it onActivityCreated leaves
            // gameInfo null and presenter.gameKey empty.
            info?.let {
                bundle.putSerializable(getPublishInfoArg(), it)
            }
            fragment.arguments = bundle
            return fragment
        }

        fun getPublishKeyArg(): String {
            return publishKeyArg
        }

        fun getPublishInfoArg(): String {
            return publishInfoArg
        }

    }

    override fun getPresenter(): Presenter<*> {
        return presenter
    }


    /**
     * Any message, whatever it carries, restarts the refresh; this handler is passed to every
     * PublishFragment opened from here.
     */
    val refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            startRefresh()
        }

    }


    /**
     * Set only from the arguments; when non-null the game picker is skipped entirely.
     */
    private var gameInfo: BaseGameInfo? = null

    private val presenter = PublishListPresenter()

    /**
     * 是否需要选择游戏
     */
    private var selectGameReaderKey = ""

    /**
     * A known game opens PublishFragment with that game at once; otherwise a blank reader key
     * opens it with no game, and a non-blank key first shows GameListFragment, whose pick returns
     * through mPickHandler.
     */
    fun openPublishOrPick() {
        gameInfo?.let {
            //直接开启发布
            FragmentHolder.startChildFragment(PublishFragment.newInstance(presenter.mPublishKey, refreshHandler, it))
        } ?: let {
            if (selectGameReaderKey.isBlank()) {
                // Unlike the other two branches, this one uses pushChildFragment rather than
                // startChildFragment.
                FragmentHolder.pushChildFragment(PublishFragment.newInstance(presenter.mPublishKey, refreshHandler))
            } else {
                //先选游戏在开启发布
                val reader = QueryReader.getReader(selectGameReaderKey)
                // If no reader exists for the key, the button does nothing.
                reader?.let { reader ->
                    FragmentHolder.startChildFragment(GameListFragment.newInstance(reader, mPickHandler))

                }

            }


        }
    }

    /**
     * Reads the picked game under GameListFragment.argPickKey and opens PublishFragment with it; a
     * null message is ignored.
     */
    private val mPickHandler = object : Handler() {
        override fun handleMessage(message: Message?) {
            super.handleMessage(message)
            message?.let {
                val info = message.data.getSerializable(GameListFragment.argPickKey) as BaseGameInfo
                FragmentHolder.startChildFragment(PublishFragment.newInstance(presenter.mPublishKey, refreshHandler, info))
            }

        }
    }


    /**
     *  添加评论Item定义
     *
     */
    fun registerCommentItems() {
        // The layout and holder creator are both registered under IRole.TYPE.COMMENT, so comment
        // items use the rich layout and CommentViewHolder.
        mFactory.registLayout(IRole.TYPE.COMMENT, R.layout.item_comment_rich)
        mFactory.registHolder(IRole.TYPE.COMMENT, CommentHolderCreator)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key must be set before the lookup on the selectGameReaderKey line and before
        // startRefresh, since both depend on it; a missing argument becomes "".
        presenter.mPublishKey = arguments?.getString(getPublishKeyArg()) ?: ""
        arguments?.getSerializable(getPublishInfoArg())?.let {
            gameInfo = it as BaseGameInfo
            presenter.gameKey = gameInfo?.key ?: ""

        }

        selectGameReaderKey = PublishItemInfo.newInstance(presenter.mPublishKey).mSelectGameItemReaderKey
        registerCommentItems()
        // 设置"发布"按钮
        setCreateClickListener {
            openPublishOrPick()
        }
        // Initial load; later refreshes come through refreshHandler.
        startRefresh()


    }


}


/**
 *  处理自定义Item的创建
 */
private val CommentHolderCreator: (View) -> AbsViewHolder<IRole> = {
    CommentViewHolder(it) as AbsViewHolder<IRole>
}
