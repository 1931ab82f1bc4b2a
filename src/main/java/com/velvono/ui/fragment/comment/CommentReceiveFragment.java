/*
 * Lists received comments through a ReceivedCommentPresenter, which the RoleFragment base obtains
 * from getPresenter. After the activity is created it starts a refresh and registers
 * ReceiveClickHandler under IRole.TYPE.RECEIVE with the base class's factory.
 */
package com.velvono.ui.fragment.comment;

import android.os.Bundle;


import com.velvono.data.info.base.IRole;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class CommentReceiveFragment extends RoleFragment implements RoleContracts.RoleView {
    private ReceivedCommentPresenter receivePresenter = new ReceivedCommentPresenter();

    @Override
    public Presenter getPresenter() {
        return getReceivePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
        // The handler opens a CommentFragment for the chosen item.
        getMFactory().registClick(IRole.TYPE.RECEIVE, ReceiveClickHandler.INSTANCE);
    }

    public ReceivedCommentPresenter getReceivePresenter() {
        return this.receivePresenter;
    }
}
