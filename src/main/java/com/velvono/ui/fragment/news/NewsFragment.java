/*
 * News search fragment backed by a CachedSearchPresenter. The search text travels through the
 * fragment arguments under argKey. The static newInstance delegates to Companion.newInstance,
 * which builds the Bundle. onActivityCreated reads the text back, defaulting to empty, passes it
 * to the presenter and then starts a refresh.
 */
package com.velvono.ui.fragment.news;

import android.os.Bundle;

import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

/**
 * 新闻Fragment
 */
public final class NewsFragment extends RoleFragment implements RoleContracts.RoleView {

    /**
     * Bundle key shared by the writer in Companion.newInstance and the reader in
     * onActivityCreated.
     */
    private static String argKey = "arg_search";
    public static final Companion Companion = new Companion();

    public static final class Companion{
        private Companion() {
        }

        private final String getKey(){
            return argKey;
        }
        //作用同java静态方法，获取fragment
        public final NewsFragment newInstance(String search){
            Bundle temp = new Bundle();
            temp.putString(Companion.getKey(),search);
            NewsFragment mRet = new NewsFragment();
            mRet.setArguments(temp);
            return mRet;
        }
    }

    public static final String getArgKey() { return NewsFragment.argKey; }

    /**
     * Static shortcut so callers need not go through Companion; it returns exactly what
     * Companion.newInstance builds.
     */
    public static NewsFragment newInstance(String search) {
        return Companion.newInstance(search);
    }

    private CachedSearchPresenter presenter = new CachedSearchPresenter();

    public CachedSearchPresenter getPresenter() {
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
        // If there are no arguments or no stored text, the key is "", so setSearchKey always gets
        // a non-null value.
        if (arguments == null || (searchKey = arguments.getString(NewsFragment.Companion.getKey())) == null) {
            searchKey = "";
        }
        this.getPresenter().setSearchKey(searchKey);
        startRefresh();
    }

}
