/*
 * Handles clicks on MORE rows by opening a game list child fragment whose reader depends on the
 * row's content text. The boxed invoke unpacks Kotlin's arguments and forwards them to the typed
 * one.
 */
package com.velvono.dwrg.fragment.tab_home;

import android.content.Context;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.game.GameListFragment;

final class MoreClick extends Lambda implements Function3 {
    public static final MoreClick INSTANCE = new MoreClick();

    MoreClick() {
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
        // This is a case-sensitive substring test on the fixed marker text. Content that contains
        // it opens the evidence reader. Any other content, including an empty string, falls to the
        // character reader, and both lists get null as their second argument.
        if(StringsKt.contains(role.getContent(),"物证",false)){
            FragmentHolder.INSTANCE.startChildFragment(GameListFragment.Companion.newInstance(TabHomeFragment.Companion.evidenceReader(), null));
        }else {
            FragmentHolder.INSTANCE.startChildFragment(GameListFragment.Companion.newInstance(TabHomeFragment.Companion.characterReader(), null));
        }
    }
}
