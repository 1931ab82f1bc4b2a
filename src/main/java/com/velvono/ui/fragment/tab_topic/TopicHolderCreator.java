/*
 * Builds the view holder for topic rows. It wraps an inflated row view in a TopicViewHolder, typed
 * as a generic role holder, and TopicFragment registers it for the TOPIC type.
 */
package com.velvono.ui.fragment.tab_topic;

import android.view.View;

import com.velvono.data.info.adapter.holder.TopicViewHolder;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TopicHolderCreator extends Lambda<AbsViewHolder<IRole>> implements Function1<View,  AbsViewHolder<IRole>> {
    public static final TopicHolderCreator INSTANCE = new TopicHolderCreator();

    TopicHolderCreator() {
        super(1);
    }

    @Override
    public final AbsViewHolder<IRole> invoke(View view) {
        // A null view throws, naming "it" in the message.
        Intrinsics.checkParameterIsNotNull(view, "it");
        return (AbsViewHolder) new TopicViewHolder(view);
    }
}
