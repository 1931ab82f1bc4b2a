/*
 * Home tab screen that shows a role list and owns its own HomeTabPresenter. In onCreate it binds
 * each item type to a layout, a holder creator and a click action through the shared factory.
 * onActivityCreated, which Android calls after onCreate, then starts the first refresh, so the
 * bindings are already in place. Each refresh runs the base refresh before its own extra step.
 */
package com.velvono.dwrg.fragment.tab_home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.Umeng;
import com.velvono.data.info.base.IRole;
import com.velvono.dwrg.R;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class HomeFragment extends RoleFragment implements RoleContracts.RoleView {
    public static final Companion Companion = new Companion(null);
    private static String storePackage = "jp.co.hit_point.tabikaeru.st";
    /**
     * Fixed at 8 and only read through getSpanCount; nothing here changes it.
     */
    private int mSpanCount = 8;
    @Override
    public int getSpanCount() {
        return mSpanCount;
    }
    /**
     * There is one presenter per fragment instance, and getPresenter and getHomePresenter both
     * return this same object.
     */
    private HomeTabPresenter presenter = new HomeTabPresenter();

    // Each refresh also asks Umeng whether an app update is available
    @Override
    public void refreshData() {
        super.refreshData();
        FragmentActivity activity = getActivity();
        // A refresh while the fragment is detached from an activity throws a NullPointerException
        // here instead of skipping the update check.
        if(activity == null) Intrinsics.throwNpe();
        Intrinsics.checkExpressionValueIsNotNull(activity,"activity!!");
        Umeng.INSTANCE.checkUpdate(activity,false);
    }

    @Override
    public Presenter getPresenter() {
        return getHomePresenter();
    }

    public HomeTabPresenter getHomePresenter(){
        return presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GAME_ITEM, MORE, SELF_1, SELF_2 and SETTING_STAR all reuse item_game with a
        // BaseGameItemHolder; only TOPIC gets its own layout and holder.
        getMFactory().registLayout(IRole.TYPE.GAME_ITEM, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.GAME_ITEM, GameItemHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.GAME_ITEM, GameItemClick.INSTANCE);

        getMFactory().registLayout(IRole.TYPE.MORE, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.MORE, MoreHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.MORE, MoreClick.INSTANCE);

        getMFactory().registLayout(IRole.TYPE.TOPIC, R.layout.item_topic);
        getMFactory().registHolder(IRole.TYPE.TOPIC, TopicHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.TOPIC, TopicClick.INSTANCE);

        // BUTTON gets only a click action, with no layout or holder, while SETTING_STAR below gets
        // a layout and a holder but no click action.
        getMFactory().registClick(IRole.TYPE.BUTTON, FavClick.INSTANCE);

        getMFactory().registLayout(IRole.TYPE.SELF_1, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SELF_1, MapHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.SELF_1, MapClick.INSTANCE);

        getMFactory().registLayout(IRole.TYPE.SELF_2, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SELF_2, SelfGameHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.SELF_2, OpenLinkClick.INSTANCE);

        getMFactory().registLayout(IRole.TYPE.SETTING_STAR, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SETTING_STAR, SettingStarHolderCreator.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static Companion field, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Attaches an empty argument Bundle, so callers pass no parameters.
         */
        public static HomeFragment newInstance() {
            HomeFragment fragment = new HomeFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
