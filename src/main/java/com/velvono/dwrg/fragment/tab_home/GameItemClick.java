/*
 * Opens the game detail pager for a clicked GAME_ITEM row, as registered in HomeFragment. The
 * boxed bridge invoke casts its three arguments, forwards them to the typed invoke, and then
 * returns Unit as Function3 requires.
 */
package com.velvono.dwrg.fragment.tab_home;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.BaseGameInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment;
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment.Companion.ViewType;

final class GameItemClick extends Lambda implements Function3 {
    public static final GameItemClick INSTANCE = new GameItemClick();

    GameItemClick() {
        // The argument is the Kotlin lambda arity and must match Function3's three parameters.
        super(3);
    }

    @Override
    public Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must really be a BaseGameInfo or the cast throws; the pager opens on its
        // INFO_VIDEO view type.
        FragmentHolder.INSTANCE.startChildFragment(GameDetailViewPagerFragment.Companion.newInstance((BaseGameInfo) role, ViewType.INFO_VIDEO));
    }
}
