/*
 * Grid variant of the role-list fragment, driven by a GridResultPresenter. Companion.newInstance
 * stores a grid URL under argKey. onActivityCreated reads it back as the presenter's search key,
 * starts a refresh and then registers FavClickAction for button-type roles. Tapping such a role
 * therefore opens a FavAbleFragment built from that role.
 */
package com.velvono.ui.fragment.news;

import android.os.Bundle;

import com.velvono.data.info.base.IRole;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class News4399WenDaGridFragment extends RoleFragment implements RoleContracts.RoleView {

    /**
     * Same key for writing the argument in newInstance and reading it in onActivityCreated.
     */
    private static String argKey = "arg_strategy_url";

    public static final Companion Companion = new Companion();

    public static final class Companion{
        private Companion() {
        }

        private final String getKey(){
            return argKey;
        }

        public final News4399WenDaGridFragment newInstance(String gridUrl) {
            Bundle temp = new Bundle();
            temp.putString(Companion.getKey(), gridUrl);
            News4399WenDaGridFragment mRet = new News4399WenDaGridFragment();
            mRet.setArguments(temp);
            return mRet;
        }
    }

    public static final String getArgKey() { return News4399WenDaGridFragment.argKey; }

    private GridResultPresenter presenter = new GridResultPresenter();

    public GridResultPresenter getPresenter() {
        return this.presenter;
    }

    public Presenter getMvpPresenter() {
        return getPresenter();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        String searchKey;
        // A null Bundle or a missing entry becomes an empty string rather than null.
        if (arguments == null || (searchKey = arguments.getString(Companion.getKey())) == null) {
            searchKey = "";
        }
        this.getPresenter().setSearchKey(searchKey);
        startRefresh();
        // Registered in the same call right after the refresh starts. The action uses only the
        // tapped role and ignores the context and position it is given.
        getMFactory().registClick(IRole.TYPE.BUTTON, FavClickAction.INSTANCE);
    }
}
