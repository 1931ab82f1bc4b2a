/*
 * Page provider for the topic tab. For any position it builds a TopicFragment with the default
 * chat key and title.
 */
package com.velvono.ui.fragment.tab_topic;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TopicTabCreator extends Lambda implements Function1 {
    public static final TopicTabCreator INSTANCE = new TopicTabCreator();

    TopicTabCreator() {
        super(1);
    }

    public final TopicFragment createFragment(int position) {
        // Mask 3 sets both default bits, so the two null arguments are replaced.
        return TopicFragment.Factory.newInstance$default(TopicFragment.FACTORY, null, null, 3, null);
    }

    @Override
    public Object invoke(Object position) {
        return createFragment(((Number) position).intValue());
    }
}
