/*
 * Parser home page: a RoleFragment list whose row types are wired up in onCreate, where each IRole
 * type gets a layout, a holder creator and a click handler from this package. Data starts loading
 * once the activity has been created; loading goes through ParsePresenter, exposed as the MVP
 * presenter, and each refresh also runs an update check. Initialising the class registers three
 * encoded JSON readers with QueryReader in the static block, and Factory both builds instances and
 * exposes those readers.
 */
package com.velvono.dwrg.fragment.tab_parse;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.Umeng;
import com.velvono.data.info.QueryReader;
import com.velvono.data.info.Reader;
import com.velvono.data.info.base.IRole;
import com.velvono.dwrg.R;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

/**
 * 解析器主页
 */
public final class ParseFragment
        extends RoleFragment
        implements RoleContracts.RoleView {
    /**
     * Created first during class initialisation, ahead of the reader setup in the static block,
     * because static initialisers run in textual order.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Grid width returned by getSpanCount; the shown code never reassigns it, so it stays 8.
     */
    private int mSpanCount = 8;

    private ParsePresenter presenter = new ParsePresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the activity has been created.
        startRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GAME_ITEM, SELF_1 and SETTING_STAR share the item_game layout and a BaseGameItemHolder
        // and differ only in click behaviour. BUTTON registers only a click handler, and
        // SETTING_STAR registers none.
        getMFactory().registLayout(IRole.TYPE.GAME_ITEM, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.GAME_ITEM, BaseGameItemHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.GAME_ITEM, GameItemClickHandler.INSTANCE);
        getMFactory().registLayout(IRole.TYPE.TOPIC, R.layout.item_topic);
        getMFactory().registHolder(IRole.TYPE.TOPIC, TopicHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.TOPIC, TopicClickHandler.INSTANCE);
        getMFactory().registClick(IRole.TYPE.BUTTON, FavButtonClickHandler.INSTANCE);
        getMFactory().registLayout(IRole.TYPE.SELF_1, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SELF_1, MapHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.SELF_1, MapClickHandler.INSTANCE);
        getMFactory().registLayout(IRole.TYPE.SETTING_STAR, R.layout.item_game);
        getMFactory().registHolder(IRole.TYPE.SETTING_STAR, SettingStarHolderCreator.INSTANCE);
    }

    public ParsePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Throws NullPointerException when no activity is attached at refresh time, instead of
        // skipping the update check.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        // Runs after the base refresh, once for every refresh.
        Umeng.INSTANCE.checkUpdate(activity, false);
    }

    public Presenter getMvpPresenter() {
        return getPresenter();
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ParseFragment create() {
            ParseFragment fragment = new ParseFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        public final Reader getMapReader() {
            return mapReader;
        }

        public final Reader getWeaponStrategyReader() {
            return weaponStrategyReader;
        }

        public final Reader getZhoubianReader() {
            return zhoubianReader;
        }
    }

    private static Reader mapReader;
    private static Reader weaponStrategyReader;
    private static Reader zhoubianReader;

    static {
        // Each reader gets its own name, an empty second argument and the json/ folder, is flagged
        // as encoded, and is registered once per class initialisation.
        mapReader = new Reader("map", "", "json/");
        mapReader.setMEncoded(true);
        QueryReader.INSTANCE.register(mapReader);
        weaponStrategyReader = new Reader("weapon_strategy", "", "json/");
        weaponStrategyReader.setMEncoded(true);
        QueryReader.INSTANCE.register(weaponStrategyReader);
        zhoubianReader = new Reader("zhoubian", "", "json/");
        zhoubianReader.setMEncoded(true);
        QueryReader.INSTANCE.register(zhoubianReader);
    }
}
