/*
 * Backs a share-and-support screen whose list rows come from a SharePresenter. The fragment hands
 * that presenter to its base class, sets the presenter's app id and key, sets up the toolbar and a
 * button click handler in onViewCreated, and calls startRefresh in onActivityCreated. Android
 * calls onViewCreated before onActivityCreated, so the id and key are set before startRefresh
 * runs. A clicked button whose name equals the presenter's share title calls
 * ShareHelper.shareText; any other button calls ShareHelper.openMarket.
 */
package com.velvono.ui.fragment.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.info.base.IRole
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.view.ToolbarDelegate
import com.velvono.ui.view.ToolbarHint
import com.velvono.util.ShareHelper

class ShareFragment : RoleFragment(), RoleContracts.RoleView {

    /**
     * The base class gets the same SharePresenter instance that onViewCreated configures, so there
     * is only one presenter per fragment.
     */
    override fun getPresenter(): Presenter<RoleContracts.RoleView> {
        return getSharePresenter()
    }

    /**
     * Nothing in this class sets this to true, so isAutoRefresh always reports false and the
     * refresh is started by hand in onActivityCreated.
     */
    private var autoRefresh = false

    private val presenter = SharePresenter()

    fun getSharePresenter(): SharePresenter {
        return presenter
    }

    override fun getLayoutId() = R.layout.fragment_role_transparent

    override fun isAutoRefresh(): Boolean {
        return autoRefresh
    }

    companion object {
        private const val ARG_COMMENT = "arg_comment"
        /**
         * Attaches an empty Bundle, so the fragment carries no arguments.
         */
        fun newInstance(): ShareFragment {
            val args = Bundle()
            val fragment = ShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Left empty, so this screen does nothing at the comment-count hook.
     */
    override fun initCommentCount() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sendMsgUtil.setHintAndPrefix(Res.str(R.string.hint_create_app))
        startRefresh()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return wrapView(view)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarDelegate = ToolbarDelegate()
        toolbarDelegate.bind(view.findViewById<ToolbarHint>(R.id.sub_toolbar))
                .title("" + Res.str(R.string.title_support))
                .initBackAbleToolbar(this)
        // Buttons are matched by display name. SharePresenter names its first button with
        // getShareTitle(), so only that button shares text. The buttons built from the star_market
        // labels fall through to openMarket.
        mFactory.registClick(IRole.TYPE.BUTTON) { role, context: Context, _ ->
            if (role.name == presenter.getShareTitle()) {
                ShareHelper.shareText()
            } else {
                ShareHelper.openMarket()
            }

        }
        // The id and key are the same string: CommentAPI.UNIQUE_FLAG followed by "_game_advance".
        // The presenter passes them to CommentAPI.getComments as its title and subtitle.
        presenter.setAppId(CommentAPI.UNIQUE_FLAG + "_" + "game_advance")
        presenter.setAppKey(CommentAPI.UNIQUE_FLAG + "_" + "game_advance")
    }

}
