/*
 * Shows a refreshable list of topic rows for one topic key. The factory writes the key and title
 * into the arguments, and a bit mask selects defaults for either one. onActivityCreated copies
 * both values into the presenter and registers the row layout, view holder creator and click
 * handler for TOPIC items. It then starts the first refresh. The presenter is created with the
 * fragment and is handed to the base class through getPresenter.
 */
package com.velvono.ui.fragment.tab_topic;

import android.os.Bundle;

import com.velvono.common.R;
import com.velvono.data.RequestCode;
import com.velvono.data.Res;
import com.velvono.data.info.base.IRole;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicFragment extends RoleFragment implements RoleContracts.RoleView {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Argument keys shared by the factory, which writes the bundle, and by onActivityCreated,
     * which reads it back.
     */
    private static String topicKeyArgName = "ARG_TOPIC_KEY";
    private static String topicTitleArgName = "ARG_TOPIC_TITLE";
    private TopicPresenter presenter = new TopicPresenter();

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTopicKeyArg() {
            return TopicFragment.getTopicKeyArgName();
        }

        public final String getTopicTitleArg() {
            return TopicFragment.getTopicTitleArgName();
        }

        public final TopicFragment newInstance(String topicKey, String topicTitle) {
            Intrinsics.checkParameterIsNotNull(topicKey, "topicKey");
            Intrinsics.checkParameterIsNotNull(topicTitle, "topicTitle");
            TopicFragment fragment = new TopicFragment();
            Bundle args = new Bundle();
            args.putString(TopicFragment.FACTORY.getTopicKeyArg(), topicKey);
            args.putString(TopicFragment.FACTORY.getTopicTitleArg(), topicTitle);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Bit 1 of mask swaps topicKey for the chat request code, and bit 2 swaps topicTitle for
         * the chat title string. For example, mask 3 replaces both, as TopicTabCreator uses it.
         * The factory must be non-null; the marker is ignored.
         */
        public static TopicFragment newInstance$default(Factory factory, String topicKey, String topicTitle, int mask, Object marker) {
            if ((mask & 1) != 0) {
                topicKey = RequestCode.INSTANCE.getTOPIC_CHAT();
            }
            if ((mask & 2) != 0) {
                topicTitle = Res.INSTANCE.str(R.string.title_chat);
            }
            return factory.newInstance(topicKey, topicTitle);
        }
    }

    @Override
    public Presenter getPresenter(){
        return this.getTopicPresenter();
    }

    public TopicPresenter getTopicPresenter() {
        return this.presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        String arg;
        super.onActivityCreated(savedInstanceState);
        TopicPresenter topicPresenter = getTopicPresenter();
        Bundle arguments = getArguments();
        // A missing bundle or key falls back to an empty string, so the presenter never receives
        // null.
        if (arguments == null || (arg = arguments.getString(FACTORY.getTopicKeyArg())) == null) {
            arg = "";
        }

        // The topic key goes into setAppId, and the title goes into setAppKey below.
        topicPresenter.setAppId(arg);
        topicPresenter = getTopicPresenter();
        arguments = getArguments();
        if (arguments == null || (arg = arguments.getString(FACTORY.getTopicTitleArg())) == null) {
            arg = "";
        }
        topicPresenter.setAppKey(arg);
        // These are registered before startRefresh is called, so the TOPIC layout, holder and
        // click handler are in place before the refresh begins.
        getMFactory().registLayout(IRole.TYPE.TOPIC, R.layout.item_topic);
        getMFactory().registHolder(IRole.TYPE.TOPIC, TopicHolderCreator.INSTANCE);
        getMFactory().registClick(IRole.TYPE.TOPIC, TopicClickHandler.INSTANCE);
        startRefresh();
    }

    public static final String getTopicKeyArgName() {
        return topicKeyArgName;
    }

    public static final String getTopicTitleArgName() {
        return topicTitleArgName;
    }
}
