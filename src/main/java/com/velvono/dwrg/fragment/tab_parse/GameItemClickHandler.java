/*
 * Click handler for GAME_ITEM rows in ParseFragment that opens the game detail pager for the
 * clicked item, starting on the INFO_VIDEO view. The generic Object overload casts and unboxes its
 * arguments, forwards them to the typed invoke and returns Unit, since Function3 callers expect a
 * value.
 */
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

final class GameItemClickHandler extends Lambda implements Function3 {

    static final GameItemClickHandler INSTANCE = new GameItemClickHandler();

    GameItemClickHandler() {
        super(3);
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must be a BaseGameInfo, or this cast throws ClassCastException; position and
        // context play no part in the result.
        FragmentHolder.INSTANCE.startChildFragment(GameDetailViewPagerFragment.Companion.newInstance(
                (BaseGameInfo) role, ViewType.INFO_VIDEO));
    }

    @Override
    public  Object invoke(Object role, Object context, Object position) {
        // A null position fails here while unboxing, before the typed null checks run.
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
