/*
 * Shows the hot comments for one topic through a HotCommentPresenter, built the same way as the
 * plain comment list. The Factory packs key, title and url into the fragment's arguments.
 * onActivityCreated moves them into the presenter and then starts a refresh. getPresenter exposes
 * that presenter to the RoleFragment base.
 */
package com.velvono.ui.fragment.comment;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class CommentHotFragment extends RoleFragment implements RoleContracts.RoleView {
    private static String ARG_KEY = "arg_topic_key";
    private static String ARG_TITLE = "arg_topic_title";
    private static String ARG_URL = "arg_topic_url";
    /**
     * The static Factory instance; callers use CommentHotFragment.Companion.newInstance.
     */
    public static final Factory Companion = new Factory(null);
    private HotCommentPresenter hotPresenter = new HotCommentPresenter();
    private boolean showBanner = true;

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private final String keyArg() {
            return CommentHotFragment.ARG_KEY;
        }

        private final String titleArg() {
            return CommentHotFragment.ARG_TITLE;
        }

        private final String urlArg() {
            return CommentHotFragment.ARG_URL;
        }

        /**
         * Unlike the plain comment list there is no defaulting variant here, so callers must
         * supply all three strings and none may be null; a null throws before the fragment is
         * created.
         */
        public final CommentHotFragment newInstance(String key, String title, String url) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Bundle bundle = new Bundle();
            bundle.putString(CommentHotFragment.Companion.keyArg(), key);
            bundle.putString(CommentHotFragment.Companion.titleArg(), title);
            bundle.putString(CommentHotFragment.Companion.urlArg(), url);
            CommentHotFragment fragment = new CommentHotFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public Presenter getPresenter() {
        return getHotPresenter();
    }

    @Override
    public boolean isShowBanner() {
        return this.showBanner;
    }

    public HotCommentPresenter getHotPresenter() {
        return this.hotPresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();
        // When arguments are missing the fragment stays empty, because no refresh is started.
        if (arg != null) {
            getHotPresenter().setTopicTitle(arg.getString(Companion.titleArg()));
            getHotPresenter().setTopicKey(arg.getString(Companion.keyArg()));
            // The url argument is handed to setRoleKey.
            getHotPresenter().setRoleKey(arg.getString(Companion.urlArg()));
            // Called after the three setters so the presenter has its topic values first.
            startRefresh();
        }
    }
}
