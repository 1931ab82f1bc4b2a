/*
 * Shows one comment as a reply page. newInstance puts the comment into the arguments, and onCreate
 * hands it to CommentDetailPresenter. onActivityCreated then sets which comment id replies go to
 * and the "@name(floor) " prefix of the input box. The toolbar shows the author and praise count,
 * and its right button posts a praise. A successful reply runs the caller's callback and closes
 * the page.
 */
package com.velvono.ui.fragment.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.LoginAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.base.IRole
import com.velvono.mvp.Presenter
import com.velvono.ui.base.RoleContracts
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.view.ToolbarDelegate
import java.util.ArrayList

/**
 * 评论回复
 */
class ReplyFragment : RoleFragment(), RoleContracts.RoleView {
    private var showBanner = true

    /**
     * Runs after a successful reply. It is held only by this instance, not in the arguments, so an
     * instance rebuilt from its arguments keeps this empty default.
     */
    private var callBack: (() -> Unit) = {}

    /**
     * 设置回调事件
     * @param listener
     */
    private fun setCallBack(listener: () -> Unit) {
        callBack = listener
    }

    companion object Factory {

        /**
         * 初始化
         * @param comment 评论内容
         * @param callBack 回调
         */
        fun newInstance(comment: CommentInfo, callBack: () -> Unit): ReplyFragment {
            val bundle = Bundle()
            bundle.putSerializable(commentArgKey, comment)
            val fragment = ReplyFragment()
            fragment.setCallBack(callBack)
            fragment.arguments = bundle
            return fragment
        }

        private var commentArgKey = "arg_comment"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_role_transparent
    }

    override fun isShowBanner(): Boolean {
        return showBanner
    }

    fun createPresenter(): Presenter<*> {
        return getPresenter()
    }
    override fun initCommentCount(){ }

    /**
     * Created once per fragment instance; getPresenter and createPresenter both return this same
     * object.
     */
    private var presenter = CommentDetailPresenter()
    override fun getPresenter(): CommentDetailPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a CommentInfo under commentArgKey; without them the cast of null
        // to CommentInfo throws.
        getPresenter().comment = arguments?.getSerializable(commentArgKey) as CommentInfo
        mFactory.registClick(IRole.TYPE.COMMENT) { _, _, _ -> } // the comment shown here opens no further reply page
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val create = super.onCreateView(inflater, container, savedInstanceState)
        return attachToSwipeBack(create)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val comment = getPresenter().comment
        if (comment != null) {
            // Empties the comment's small image list before the page refreshes.
            comment.imgsSmall = ArrayList()
            // Replies to a nested comment go to its top floor comment; a top_floor_comment_id of 0
            // or less makes this comment the target.
            if (comment.top_floor_comment_id > 0)
                getSendMsgUtil().replyCommentId = comment.top_floor_comment_id
            else
                getSendMsgUtil().replyCommentId = comment.comment_id

            // mReplayIndex 1 gives floor_main. An index of -1 means the next floor: with 3 replies
            // it is "4" plus floor_number, and with none it is floor_main. Any other index, such
            // as 5, gives "5" plus floor_number.
            var floor = comment.mReplayIndex.toString() + Res.str(R.string.floor_number)
            if (comment.mReplayIndex == -1) {
                floor = (comment.replays.size + 1).toString() + Res.str(R.string.floor_number)
                if (comment.replays.size == 0)
                    floor = Res.str(R.string.floor_main)
            } else if (comment.mReplayIndex == 1) {
                floor = Res.str(R.string.floor_main)
            }

            var name = comment.name
            // Default names are shown as the guest hint.
            if (LoginAPI.isDefaultName(comment))
                name = Res.str(R.string.hint_guest)
            // With name N and floor label F, the prefix is "@N(F) ".
            getSendMsgUtil().setHintAndPrefix("@" + name + "(" + floor + ") ", true)
        }
        startRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val comment = getPresenter().comment

        val toolbarDelegate = ToolbarDelegate()
        val toolbar = toolbarDelegate.bind(view.findViewById(R.id.sub_toolbar))
        toolbar.title(Res.str(R.string.title_reply) + " " + comment.name)
                .initBackAbleToolbar(this, R.drawable.ic_praise, comment.praiseCount)
        // A praise posts for the shown comment id; success swaps the right icon to ic_praise_big,
        // and failure leaves the toolbar unchanged.
        toolbarDelegate.onClickRight = {
            CommentAPI.postPrise(getPresenter().comment.topicKey, comment.comment_id, true, object : OnSocialCallBack() {
                override fun OnSucceed() {
                    toolbarDelegate.initBackAbleToolbar(this@ReplyFragment, R.drawable.ic_praise_big, mPraiseCount.toString())
                }

                override fun OnFail(msg: String) {
                }
            })
        }
    }

    /**
     * 评论成功
     */
    override fun onCommentSucceed() {
        // Base handling runs first, then the caller's callback, and pop comes last.
        super.onCommentSucceed()
        callBack()
        pop()
    }
}
