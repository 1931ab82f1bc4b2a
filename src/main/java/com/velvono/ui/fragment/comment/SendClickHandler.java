/*
 * Stateless click callback shared through INSTANCE. For a clicked sent-comment item it opens that
 * item's CommentFragment through FragmentHolder.
 */
package com.velvono.ui.fragment.comment;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;

final class SendClickHandler
        extends Lambda implements Function3 {
    public static final SendClickHandler INSTANCE = new SendClickHandler();

    SendClickHandler() {
        super(3);
    }

    @Override
    public Object invoke(Object role, Object context, Object position) {
        // Casts the three generic arguments and unboxes position before delegating.
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must be a CommentInfo, or the cast fails. If no current fragment is registered
        // the call does nothing.
        FragmentHolder.INSTANCE.startChildFragment(CommentFragment.Companion.newInstance((CommentInfo) role));
    }
}
