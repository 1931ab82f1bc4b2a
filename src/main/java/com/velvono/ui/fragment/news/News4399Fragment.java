/*
 * Role-list fragment driven by a SearchResultPresenter that is seeded with one string taken from
 * the fragment arguments. Companion.newInstance stores that string in a Bundle under argKey.
 * onActivityCreated reads it back, hands it to the presenter as the search key and only then
 * starts a refresh, so the refresh runs with the key already set.
 */
package com.velvono.ui.fragment.news;

import android.os.Bundle;

import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

/**
 * 新闻Fragment
 */
public final class News4399Fragment extends RoleFragment implements RoleContracts.RoleView {

    /**
     * Bundle key used both to write the argument in newInstance and to read it in
     * onActivityCreated, so both sides must agree on it.
     */
    private static String argKey = "arg_strategy_url";
    public static final Companion Companion = new Companion();

    public static final class Companion{
        private Companion() {
        }

        private final String getKey(){
            return argKey;
        }
        //作用同java静态方法，获取fragment
        public final News4399Fragment newInstance(String strategyUrl){
            Bundle temp = new Bundle();
            temp.putString(Companion.getKey(),strategyUrl);
            News4399Fragment mRet = new News4399Fragment();
            mRet.setArguments(temp);
            return mRet;
        }
    }

    public static final String getArgKey() { return News4399Fragment.argKey; }

    /**
     * Created together with the fragment; getMvpPresenter returns this same instance to the MVP
     * base.
     */
    private SearchResultPresenter presenter = new SearchResultPresenter();

    public SearchResultPresenter getPresenter() {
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
        // A null Bundle or an absent entry falls back to an empty key, so the presenter never
        // receives null.
        if (arguments == null || (searchKey = arguments.getString(Companion.getKey())) == null) {
            searchKey = "";
        }
        this.getPresenter().setSearchKey(searchKey);
        startRefresh();
    }

}
