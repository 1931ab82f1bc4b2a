/*
 * Lists favorites through a FavPresenter that the RoleFragment base receives from getPresenter,
 * and starts a refresh as soon as the activity is created.
 */
package com.velvono.ui.fragment.comment;

import android.os.Bundle;


import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class FavFragment extends RoleFragment implements RoleContracts.RoleView {
    private FavPresenter favPresenter = new FavPresenter();

    @Override
    public Presenter getPresenter() {
        return getFavPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
    }

    public FavPresenter getFavPresenter() {
        return this.favPresenter;
    }
}
