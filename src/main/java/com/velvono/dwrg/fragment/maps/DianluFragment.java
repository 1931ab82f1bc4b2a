/*
 * List page that binds one row type to the map item layout, a view holder and a click handler,
 * then starts loading through its own presenter. Instances come from the nested factory, which
 * attaches an empty argument bundle.
 */
package com.velvono.dwrg.fragment.maps;

import android.os.Bundle;

import com.velvono.data.info.base.IRole;
import com.velvono.dwrg.R;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class DianluFragment extends RoleFragment implements RoleContracts.RoleView {
    public static final Factory Companion;
    private DianluPresenter presenter = new DianluPresenter();

    public static final class Factory {
        private Factory() {
        }

        public final DianluFragment create() {
            DianluFragment fragment = new DianluFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    static {
        Companion = new Factory();
    }

    public DianluPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Gives the base class this fragment's presenter, so the MVP wiring uses the same instance
     * that getPresenter returns.
     */
    public Presenter getMvpPresenter() {
        return getPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Holder, layout and click are keyed by the same row type, and all three are registered
        // before startRefresh, so rows from the first load can already be bound and clicked.
        getMFactory().registHolder(IRole.TYPE.SELF_1, DianluHolderCreator.INSTANCE);
        getMFactory().registLayout(IRole.TYPE.SELF_1, R.layout.item_map);
        getMFactory().registClick(IRole.TYPE.SELF_1, DianluClickHandler.INSTANCE);
        startRefresh();
    }
}
