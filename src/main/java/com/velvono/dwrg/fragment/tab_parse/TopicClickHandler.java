/*
 * Click handler for TOPIC rows in ParseFragment that opens a news pager for the clicked row, keyed
 * by its topic key. The Object overload casts and unboxes its arguments, calls the typed invoke
 * and returns Unit.
 */
package com.velvono.dwrg.fragment.tab_parse;

import android.content.Context;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.news.NewsViewPagerFragment;

final class TopicClickHandler extends Lambda implements Function3 {

    static final TopicClickHandler INSTANCE = new TopicClickHandler();

    TopicClickHandler() {
        super(3);
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The role must be a CommentInfo, or this cast throws ClassCastException; position and
        // context do not affect which screen opens.
        FragmentHolder.INSTANCE.startChildFragment(NewsViewPagerFragment.Companion.newInstance(((CommentInfo) role).getTopicKey()));
    }

    @Override
    public  Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
