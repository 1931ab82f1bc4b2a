/*
 * Lets the user search. The send panel acts as a search box filled with the last saved keyword,
 * and the list shows hot search items and history rows. Every search, whether typed, a hot item or
 * a history row, goes through performSearch. performSearch records the history, reloads the list,
 * passes the text to the shared callback and saves it as the last keyword. The callback lives in
 * the companion, so the latest newInstance call decides what every SearchFragment does with a
 * search; by default SearchHandler opens a news page.
 */
package com.velvono.ui.fragment.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.RequestCode
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.news.NewsFragment
import com.velvono.ui.view.ToolbarDelegate

/**
 * 搜索
 */
class SearchFragment : RoleFragment(), RoleContracts.RoleView {

    companion object FACTORY {

        /**
         * Shared by all instances; each newInstance call overwrites it, and a call without
         * callBack restores SearchHandler.
         */
        private val searchHandler = SearchHandler

        private var searchCallback: (String) -> Unit = searchHandler
        /**
         * The key goes into the arguments, and onCreate uses it as both topic key and title; it
         * defaults to TOPIC_SEARCH_KEY.
         */
        fun  newInstance(searchKey:String =  RequestCode.TOPIC_SEARCH_KEY, callBack:(String) -> Unit = searchHandler):SearchFragment
        {
            val args = Bundle()
            args.putString(searchArgKey, searchKey)
            val fragment = SearchFragment()
            fragment.arguments = args
            setSearchCallback(callBack)
            return fragment
        }
        private var searchArgKey = "arg_search"

        private fun setSearchCallback(callback: (String) -> Unit) {
            searchCallback = callback
        }

        /**
         * 读取保存的搜索关键字
         */
        fun readSearchKey(defaultValue: String = ""):String{

            return GlobeSetting.BOOK_DELETE_ABLE.read("searh_key", defaultValue) as String
        }
        /**
         * 保存搜索关键字
         * @param keyWord
         */
        fun saveSearchKey(keyWord: String) {
            GlobeSetting.BOOK_DELETE_ABLE.write("searh_key", keyWord)
        }
    }
    fun createPresenter(): Presenter<*> {
        return getPresenter()
    }
    private var mSpanCount = 24
    override fun getSpanCount(): Int {
        return mSpanCount
    }
    override fun initCommentCount(){ }

    private var presenter = SearchPresenter()
    override fun getPresenter(): SearchPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty key.
        val key = arguments?.getString(searchArgKey)?: ""
        getPresenter().topicKey = key
        getPresenter().topicTitle = key
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val create = super.onCreateView(inflater, container, savedInstanceState)
        return attachToSwipeBack(create)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarDelegate = ToolbarDelegate()
        toolbarDelegate.bind(view.findViewById(R.id.sub_toolbar))
                .title(Res.str(R.string.btn_search))
                .initBackAbleToolbar(this)
    }

    /**
     * Hides the keyboard before the fragment detaches.
     */
    override fun onDetach() {
        hideSoftInput()
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mFactory.registLayout(IRole.TYPE.SEARCH, R.layout.item_search)
        mFactory.registHolder(IRole.TYPE.SEARCH, HotSearchHolderCreator)
        // Tapping a hot item first praises it when it is a CommentInfo, then searches its content;
        // other role types only search.
        mFactory.registClick(IRole.TYPE.SEARCH) { role, _, _ ->
            if (role is CommentInfo) {
                CommentAPI.postPrise(role.topicKey, role.comment_id, true)
            }
            performSearch(role.content)
        }
        mFactory.registLayout(IRole.TYPE.SEARCH_HISTORY, R.layout.item_search)
        // The holder is cast to AbsViewHolder<IRole> so the factory can bind it like any other
        // role holder.
        mFactory.registHolder(IRole.TYPE.SEARCH_HISTORY) { HistoryViewHolder(it) as AbsViewHolder<IRole> }
        mFactory.registClick(IRole.TYPE.SEARCH_HISTORY) { role, _, _ ->
            performSearch(role.content)
        }
        // The refresh starts before the saved keyword goes into the edit box; a blank saved
        // keyword leaves the box unchanged.
        startRefresh()
        // 初始化时显示上次搜索关键字
        val searchKey = readSearchKey()
        if (!searchKey.isBlank())
            getSendMsgUtil().mEdit?.setText(searchKey)

        // Turns the send panel into a search box: there is no pick button, and the send button is
        // labelled with the search text.
        getSendMsgUtil().setPickButton(null)
        getSendMsgUtil().bindSendButton(getSendView(), Res.str(R.string.btn_search))
        getSendMsgUtil().setSearchMode()
        // Sending passes the text to the presenter, then runs performSearch, which also adds it to
        // history, and finally hides the panel.
        getSendMsgUtil().mClickSend = { searchContent, _ ->
            getPresenter().sendSearchContent(searchContent)
            performSearch(searchContent)
            getSendMsgUtil().hidePanel()
        }
        // The panel opens with its text selected, so typing replaces the restored keyword.
        getSendMsgUtil().showPanel()
        getSendMsgUtil().selectAll()
    }

    /**
     * Clears the adapter before the presenter refills it; ReloadDoneHandler ignores the completion
     * result.
     */
    fun reloadHistory() {
        clearAdapter()
        getPresenter().refresh(ReloadDoneHandler)
    }

    /**
     * History is recorded and the list reloaded before the callback runs, and the keyword is saved
     * last.
     */
    fun performSearch(searchContent: String) {
        getPresenter().addSearchHistory(searchContent)
        reloadHistory()
        searchCallback.invoke(searchContent)
        // 保存搜索关键字
        saveSearchKey(searchContent)
    }

    /**
     * Prefixes the game search key unless the input already contains it. With key K, input "x"
     * becomes "K x", while "K x" stays as it is. The result opens a NewsFragment as a child page.
     */
    private object SearchHandler:(String) -> Unit {
        override fun invoke(input: String) {
            // 游戏标签 + 搜索
            var searchKey = input
            val gameKey = GlobeSetting.gameSearchKey
            if (!searchKey.contains(gameKey))
                searchKey = gameKey + " " + searchKey
            FragmentHolder.startChildFragment(NewsFragment.newInstance(searchKey))
        }
    }
    private object ReloadDoneHandler : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
        }
    }

    private object HotSearchHolderCreator : (View) -> AbsViewHolder<IRole> {
        override fun invoke(view: View): AbsViewHolder<IRole>{
            val comment = HotSearchViewHolder(view)
            return comment as AbsViewHolder<IRole>
        }
    }

    /**
     * Views are looked up on the first bind and cached in mName and mPriseCount; later binds reuse
     * them while mName is non-null.
     */
    class HotSearchViewHolder(itemView: View) : AbsViewHolder<CommentInfo>(itemView) {

        override fun onLoadAvater(url:String,imageView: ImageView){

        }

        override fun onLoadImgs(url:String,imageView: ImageView) {
        }
        override fun bind(element: CommentInfo) {
            val name = mName ?: run {
                mName = itemView.findViewById(R.id.name)
                mPriseCount = itemView.findViewById(R.id.praise)
                mName
            }
            name?.text=element.content
            mPriseCount?.text=element.praiseCount
        }
    }
    /**
     * Inner so that its delete click can reach this fragment's presenter and reloadHistory.
     */
    inner class HistoryViewHolder(itemView: View) : AbsViewHolder<SearchPresenter.SearchHistoryItem>(itemView) {

        override fun onLoadAvater(url:String,imageView: ImageView){

        }

        override fun onLoadImgs(url:String,imageView: ImageView) {
        }

        override fun bind(element: SearchPresenter.SearchHistoryItem) {
            val name = mName ?: run {
                mName = itemView.findViewById(R.id.name)
                mImgView = itemView.findViewById(R.id.img)
                mPriseCount = itemView.findViewById(R.id.praise)
                mName
            }
            // History rows hide the praise count; without an img view the row is left unbound.
            mPriseCount?.visibility = View.GONE
            val mImgView = mImgView ?: return
            name?.text = element.content
            mImgView.visibility = View.VISIBLE
            // Deleting removes the entry by its content through the presenter, then reloads the
            // list.
            mImgView.setOnClickListener {
                getPresenter().removeSearchHistory(element.content)
                reloadHistory()
            }
            mImgView.setImageDrawable(Res.drawable(R.drawable.ic_delete, R.color.colorActive))
        }
    }
}
