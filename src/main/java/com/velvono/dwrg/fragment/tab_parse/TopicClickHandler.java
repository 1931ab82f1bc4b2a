package com.velvono.dwrg.fragment.tab_parse;

import android.content.Context;

import b.e.a.d;
import b.e.b.j;
import b.e.b.k;
import b.g_2;
import b.o;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.news.NewsViewPagerFragment;

import me.yokeyword.fragmentation.SupportFragment;

@g_2
final class TopicClickHandler extends k implements d {

    static final TopicClickHandler INSTANCE = new TopicClickHandler();

    TopicClickHandler() {
        super(3);
    }

    public final void invoke(IRole iRole, Context context, int i) {
        j.e(iRole, "role");
        j.e(context, "context");
        FragmentHolder.INSTANCE.startChildFragment((SupportFragment) NewsViewPagerFragment.companion.newInstance(((CommentInfo) iRole).getTopicKey()));
    }

    @Override
    public  Object invoke(Object p1, Object p2, Object p3) {
        invoke((IRole) p1, (Context) p2, ((Number) p3).intValue());
        return o.VJ;
    }
}
