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

import me.yokeyword.fragmentation.SupportFragment;

final class TopicClickHandler extends Lambda implements Function3 {

    static final TopicClickHandler INSTANCE = new TopicClickHandler();

    TopicClickHandler() {
        super(3);
    }

    public final void invoke(IRole iRole, Context context, int i) {
        Intrinsics.checkParameterIsNotNull(iRole, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        FragmentHolder.INSTANCE.startChildFragment((SupportFragment) NewsViewPagerFragment.Companion.newInstance(((CommentInfo) iRole).getTopicKey()));
    }

    @Override
    public  Object invoke(Object p1, Object p2, Object p3) {
        invoke((IRole) p1, (Context) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
