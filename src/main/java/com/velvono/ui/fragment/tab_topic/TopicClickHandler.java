package com.velvono.ui.fragment.tab_topic;

import android.content.Context;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.TopicInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.comment.CommentFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.publish.PublishListFragment;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.yokeyword.fragmentation.SupportFragment;

@Metadata
final class TopicClickHandler extends Lambda implements Function3 {
    public static final TopicClickHandler INSTANCE = new TopicClickHandler();

    TopicClickHandler() {
        super(3);
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        invoke((IRole) o1, (Context) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole iRole, Context context, int num) {
        Intrinsics.checkParameterIsNotNull(iRole, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (iRole instanceof TopicInfo && ((TopicInfo) iRole).getMPublishKey().length() > 0) {
            FragmentHolder.INSTANCE.startChildFragment((SupportFragment) PublishListFragment.PublishListCompanion.createFragment(((TopicInfo) iRole).getMPublishKey(), null));
        } else {

            FragmentHolder.INSTANCE.startChildFragment((SupportFragment) CommentFragment.Companion.newInstance((CommentInfo) (TopicInfo) iRole));
        }
    }
}
