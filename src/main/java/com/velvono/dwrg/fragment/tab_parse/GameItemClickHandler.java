package com.velvono.dwrg.fragment.tab_parse;

import android.content.Context;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.velvono.data.info.BaseGameInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment;
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment.Companion.ViewType;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import me.yokeyword.fragmentation.SupportFragment;

final class GameItemClickHandler extends Lambda implements Function3 {

    static final GameItemClickHandler INSTANCE = new GameItemClickHandler();

    GameItemClickHandler() {
        super(3);
    }

    public final void invoke(IRole iRole, Context context, int i) {
        Intrinsics.checkParameterIsNotNull(iRole, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        FragmentHolder.INSTANCE.startChildFragment((SupportFragment) GameDetailViewPagerFragment.Companion.newInstance(
                (BaseGameInfo) iRole, ViewType.INFO_VIDEO));
    }

    @Override
    public  Object invoke(Object p1, Object p2, Object p3) {
        invoke((IRole) p1, (Context) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
