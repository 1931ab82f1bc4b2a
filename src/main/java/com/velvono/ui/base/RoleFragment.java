/*
 * A list screen that a subclass feeds through getPresenter. The fragment attaches itself as the
 * presenter's view in onCreate and detaches in onDestroy, and the presenter pushes items back
 * through showRoles and showRoleAt. Pulling to refresh clears the adapter and asks the presenter,
 * as a ListLoader, for the first page, while loading more appends; both end in stopRefresh. When
 * the presenter is an ItemInfo, the comment bar is shown and sendComment posts to that topic, then
 * refreshes the list on success.
 */
package com.velvono.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.velvono.ad.base.AdMgr;
import com.velvono.common.R;
import com.velvono.data.RequestCode;
import com.velvono.data.Res;
import com.velvono.data.changyan.CommentAPI;
import com.velvono.data.changyan.OnSocialCallBack;
import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.adapter.RoleAdapter;
import com.velvono.data.info.adapter.RoleFactory;
import com.velvono.data.info.base.IRole;
import com.velvono.mvp.Presenter;
import com.velvono.ui.fragment.comment.ReplyFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.util.ChatInputPanel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 列表页基类: 可刷新的网格列表 (XRefreshView + RecyclerView) 加评论输入框
 */
public abstract class RoleFragment extends BaseFragment implements RoleContracts.RoleView {

    /**
     * The adapter is built with this factory, and onCreate registers the COMMENT and
     * COMMENT_SEE_ALL clicks on it.
     */
    private final RoleFactory mFactory = new RoleFactory();
    private final RoleAdapter adapter = new RoleAdapter(new ArrayList<IRole>(), mFactory);
    private final ChatInputPanel sendMsgUtil = new ChatInputPanel();
    /**
     * Null until onCreateView runs; startRefresh and stopRefresh check for that.
     */
    private XRefreshView refreshView;
    private TextView sendView;

    /**
     * 列表数据来源, 作为 ListLoader 刷新/加载更多; 若是 ItemInfo 则为评论话题
     */
    public abstract Presenter getPresenter();

    public int getLayoutId() {
        return R.layout.fragment_role;
    }

    public int getSpanCount() {
        return 6;
    }

    public boolean isShowBanner() {
        return false;
    }

    public boolean isAutoRefresh() {
        return true;
    }

    public RoleFactory getMFactory() {
        return mFactory;
    }

    public RoleAdapter getAdapter() {
        return adapter;
    }

    public ChatInputPanel getSendMsgUtil() {
        return sendMsgUtil;
    }

    public TextView getSendView() {
        return sendView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here rather than in onCreateView, so the presenter already has its view before
        // refreshView exists; it is paired with detach in onDestroy.
        getPresenter().attach(this);
        // a comment opens its reply page (the list reloads after the reply); "see all x" shows the floors it hides
        mFactory.registClick(IRole.TYPE.COMMENT, (role, context, pos) -> {
            FragmentHolder.INSTANCE.startChildFragment(ReplyFragment.Factory.newInstance((CommentInfo) role, () -> {
                startRefresh();
                return Unit.INSTANCE;
            }));
            return Unit.INSTANCE;
        });
        mFactory.registClick(IRole.TYPE.COMMENT_SEE_ALL, (role, context, pos) -> {
            // role must be in the list, because indexOf gives -1 otherwise and remove(-1) throws.
            // For example, a see-all row at index 7 is removed, and addItems receives its replies
            // with index 7.
            int at = adapter.getMElements().indexOf(role);
            adapter.getMElements().remove(at);
            adapter.addItems(new ArrayList<IRole>(((CommentInfo) role).getReplays()), at);
            // A full notify is used because rows were both removed and added.
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // MyGridLayoutManager is used so that callers can later install a span lookup through
        // applySpanSizeLookup.
        list.setLayoutManager(new MyGridLayoutManager(inflater.getContext(), getSpanCount()));
        list.setAdapter(adapter);
        refreshView = root.findViewById(R.id.x_refresh_view);
        // Loading more is enabled for every list, and isAutoRefresh goes to setAutoLoadMore.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(isAutoRefresh());
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull down clears the list and reloads it, while load more goes through
                // loadMore, which subclasses can override.
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMore();
            }
        });
        sendView = root.findViewById(R.id.btn_send);
        // The input panel is wired in every list, even though its container is hidden below unless
        // the presenter is an ItemInfo.
        sendMsgUtil.attach(getActivity(), this);
        sendMsgUtil.bindEditText(root.findViewById(R.id.edit_comment), "");
        sendMsgUtil.bindSendButton(sendView, "");
        sendMsgUtil.setPickButton(root.findViewById(R.id.btn_pick_img));
        sendMsgUtil.setStatusView(root.findViewById(R.id.txt_sending));
        sendMsgUtil.bindPanel(root.findViewById(R.id.panel_imgs));
        sendMsgUtil.setMClickSend((content, imgs) -> {
            sendComment(content, imgs);
            return Unit.INSTANCE;
        });
        // Shown only for ItemInfo presenters, which matches the check in sendComment.
        root.findViewById(R.id.contain_comment).setVisibility(getPresenter() instanceof ItemInfo ? View.VISIBLE : View.GONE);
        if (isShowBanner()) {
            AdMgr.INSTANCE.showBanner(getActivity(), root.findViewById(R.id.fl_banner), null);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        getPresenter().detach();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Images picked for a comment come back under the "result" extra, and the panel is shown
        // before the list is set. Other request codes, a cancel or a null intent go to the base
        // class.
        if (requestCode == RequestCode.PICK_IMGS && resultCode == Activity.RESULT_OK && data != null) {
            sendMsgUtil.showPanel();
            sendMsgUtil.setImageUrls(data.getStringArrayListExtra("result"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 发表评论到 presenter 的话题 (ItemInfo: title=key, subtitle=标题, code=url)
     */
    private void sendComment(String content, ArrayList<String> imgs) {
        // Only a topic presenter can take comments; for any other presenter a send does nothing.
        if (!(getPresenter() instanceof ItemInfo)) return;
        ItemInfo topic = (ItemInfo) getPresenter();
        // Both outcomes close the image panel. Success then toasts and refreshes through
        // onCommentSucceed, failure toasts the message, and upload progress updates the sending
        // hint.
        CommentAPI.INSTANCE.postCommentWithLocalImg(topic.getTitle(), topic.getSubtitle(), topic.getCode(),
                sendMsgUtil.getReplyCommentId(), content, imgs, new OnSocialCallBack() {
                    @Override
                    public void OnSucceed() {
                        sendMsgUtil.hidePanel();
                        onCommentSucceed();
                    }

                    @Override
                    public void OnFail(String msg) {
                        sendMsgUtil.hidePanel();
                        showMessage(msg);
                    }
                }, progress -> {
                    sendMsgUtil.updateSendingHint(progress);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Public so subclasses can change what follows a sent comment; by default it toasts and
     * reloads from the first page.
     */
    public void onCommentSucceed() {
        showMessage(Res.INSTANCE.str(R.string.hint_send_succeed));
        startRefresh();
    }

    /**
     * 在输入框提示评论数
     */
    public void initCommentCount() {
        // Position serves as the comment count here. For example, 12 gives the comment string
        // followed by " (12)", while 0 leaves the hint as it was.
        if (getPresenter() instanceof ItemInfo && ((ItemInfo) getPresenter()).getPosition() > 0) {
            sendMsgUtil.setHintAndPrefix(Res.INSTANCE.str(R.string.comment) + " (" + ((ItemInfo) getPresenter()).getPosition() + ")", false);
        }
    }

    public void clearAdapter() {
        adapter.removeAll();
    }

    public void startRefresh() {
        // Before onCreateView sets refreshView this reloads directly; afterwards the refresh view
        // starts its own refresh.
        if (refreshView != null) refreshView.startRefresh(); else refreshData();
    }

    public void stopRefresh() {
        if (refreshView != null) {
            // Both are stopped because refreshData and loadData share this as their end callback.
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
        }
    }

    /**
     * 清空列表, 从第一页重新加载
     */
    public void refreshData() {
        // Cleared before the request, so the first page arrives into an empty adapter.
        clearAdapter();
        ((ListLoader) getPresenter()).refresh(success -> {
            stopRefresh();
            initCommentCount();
            return Unit.INSTANCE;
        });
    }

    /**
     * 加载下一页, 追加到列表
     */
    public void loadData() {
        ((ListLoader) getPresenter()).loadMore(success -> {
            stopRefresh();
            return Unit.INSTANCE;
        });
    }

    public void loadMore() {
        loadData();
    }

    public void finishPicking() {
        pop();
    }

    public void setCreateClickListener(Function0<Unit> listener) {
        // getView is null before onCreateView and after the view is destroyed, so call this only
        // while the view exists; the layout must contain btn_create.
        View create = getView().findViewById(R.id.btn_create);
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(v -> listener.invoke());
    }

    @Override
    public void showRoles(ArrayList<IRole> list) {
        // showRoles passes -1 as the position, where showRoleAt passes the caller's index; both
        // redraw the whole list.
        adapter.addItems(list, -1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRoleAt(ArrayList<IRole> list, int index) {
        adapter.addItems(list, index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // getContext is null once the fragment is detached, so a late reply drops its toast.
        Context context = getContext();
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static class MyGridLayoutManager extends GridLayoutManager {
        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        /**
         * A plain pass-through to setSpanSizeLookup.
         */
        public void applySpanSizeLookup(SpanSizeLookup lookup) {
            setSpanSizeLookup(lookup);
        }
    }
}
