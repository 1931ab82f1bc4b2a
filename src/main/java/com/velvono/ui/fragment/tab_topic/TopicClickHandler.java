/*
 * Handles clicks on topic rows. A topic with a non-empty publish key opens the publish list for
 * that key. Any other role opens the comment screen built from the clicked item. Both screens are
 * started as child fragments through FragmentHolder.
 */
package com.velvono.ui.fragment.tab_topic;

import android.content.Context;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.TopicInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.comment.CommentFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.publish.PublishListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TopicClickHandler extends Lambda implements Function3 {
    /**
     * Shared stateless instance, registered by TopicFragment as the click callback for TOPIC rows.
     */
    public static final TopicClickHandler INSTANCE = new TopicClickHandler();

    TopicClickHandler() {
        super(3);
    }

    @Override
    public Object invoke(Object role, Object context, Object position) {
        // Generic entry point: casts and unboxes the arguments, then delegates. The position must
        // be a Number because it is read through intValue.
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A publish key of length zero sends the click to the comment branch below.
        if (role instanceof TopicInfo && ((TopicInfo) role).getMPublishKey().length() > 0) {
            FragmentHolder.INSTANCE.startChildFragment(PublishListFragment.PublishListCompanion.createFragment(((TopicInfo) role).getMPublishKey(), null));
        } else {

            FragmentHolder.INSTANCE.startChildFragment(CommentFragment.Companion.newInstance((CommentInfo) (TopicInfo) role));
        }
    }
}
