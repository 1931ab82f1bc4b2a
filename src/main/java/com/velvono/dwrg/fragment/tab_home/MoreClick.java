package com.velvono.dwrg.fragment.tab_home;

import android.content.Context;

import b.i.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.game.GameListFragment;

import me.yokeyword.fragmentation.SupportFragment;

final class MoreClick extends Lambda implements Function3 {
    public static final MoreClick INSTANCE = new MoreClick();

    MoreClick() {
        super(3);
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((IRole) o1, (Context) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int i) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if(m.a((CharSequence)role.getContent(),"物证",false,2,(Object) null)){
            FragmentHolder.INSTANCE.startChildFragment((SupportFragment) GameListFragment.Companion.create$default(GameListFragment.companion, TabHomeFragment.Companion.getEvidenceListKey(), null, 2, null));
        }else {
            FragmentHolder.INSTANCE.startChildFragment((SupportFragment) GameListFragment.Companion.create$default(GameListFragment.companion, TabHomeFragment.Companion.getDefaultListKey(), null, 2, null));
        }
    }
}
