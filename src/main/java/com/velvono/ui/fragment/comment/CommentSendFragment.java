/*
 * Lists sent comments through a SentCommentPresenter exposed to RoleFragment by getPresenter.
 * After the activity is created it refreshes and registers SendClickHandler for IRole.TYPE.SEND
 * items in the base class's factory.
 */
package com.velvono.ui.fragment.comment;

import android.os.Bundle;


import com.velvono.data.info.base.IRole;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class CommentSendFragment extends RoleFragment implements RoleContracts.RoleView {
    private SentCommentPresenter sendPresenter = new SentCommentPresenter();

    @Override
    public Presenter getPresenter() {
        return getSendPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
        // The registered handler opens a CommentFragment for the chosen item.
        getMFactory().registClick(IRole.TYPE.SEND, SendClickHandler.INSTANCE);
    }

    public SentCommentPresenter getSendPresenter() {
        return this.sendPresenter;
    }
}
