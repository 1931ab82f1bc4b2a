/*
 * A three-argument function kept as a single shared instance. When called with a role, a context
 * and a position, it opens a child fragment built from that role. The generic invoke casts its
 * arguments and returns Unit.
 */
package com.velvono.ui.fragment.news;

import android.content.Context;

import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class FavClickAction extends Lambda implements Function3{

    public static final FavClickAction INSTANCE = new FavClickAction();

    private FavClickAction() {
        // Passes the arity of 3 to the Lambda base, matching the three parameters of invoke.
        super(3);
    }

    @Override
    public Object invoke(Object role, Object context, Object pos) {
        invoke((IRole) role, (Context) context, ((Number) pos).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int pos) {
        // The context and position are ignored. Only the role goes into ParserInfo.init, and the
        // result is wrapped by FavAbleFragment.newInstance and started through FragmentHolder.
        FragmentHolder.INSTANCE.startChildFragment(FavAbleFragment.newInstance(new ParserInfo().init(role)));
    }
}
