/*
 * Shows the comment list for one topic through a CommentListPresenter. The Factory builds each
 * instance with a Bundle that holds a topic key, a title and a url under three fixed argument
 * keys. Once the host activity exists, onActivityCreated copies those strings into the presenter
 * and starts a refresh. getPresenter hands that same presenter to the RoleFragment base, so the
 * base and this fragment share one presenter per instance.
 */
package com.velvono.ui.fragment.comment;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.CommentInfo;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

public final class CommentFragment extends RoleFragment implements RoleContracts.RoleView {
    private static String ARG_KEY = "arg_topic_key";
    private static String ARG_TITLE = "arg_topic_title";
    private static String ARG_URL = "arg_topic_url";
    /**
     * The single Factory, reached statically as CommentFragment.Companion, which callers use to
     * build instances.
     */
    public static final Factory Companion = new Factory(null);
    private CommentListPresenter commentPresenter = new CommentListPresenter();
    private boolean showBanner = true;

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private final String keyArg() {
            return CommentFragment.ARG_KEY;
        }

        private final String titleArg() {
            return CommentFragment.ARG_TITLE;
        }

        private final String urlArg() {
            return CommentFragment.ARG_URL;
        }

        /**
         * Only the topic key of the CommentInfo is used. A mask of 6 sets bits 2 and 4, so both
         * title and url become empty strings.
         */
        public final CommentFragment newInstance(CommentInfo commentInfo) {
            Intrinsics.checkParameterIsNotNull(commentInfo, "commentInfo");
            return newInstance$default(this, commentInfo.getTopicKey(), null, null, 6, null);
        }

        /**
         * Each set bit in mask replaces one argument with "": bit 2 replaces title and bit 4
         * replaces url, while key always passes through. For example, mask 6 gives title "" and
         * url "". The marker argument is never read.
         */
        public static CommentFragment newInstance$default(Factory factory, String key, String title, String url, int mask, Object marker) {
            if ((mask & 2) != 0) {
                title = "";
            }
            if ((mask & 4) != 0) {
                url = "";
            }
            return factory.newInstance(key, title, url);
        }

        /**
         * All three values must be non-null, or checkParameterIsNotNull throws before any Bundle
         * is built. Putting the values in arguments rather than fields lets the framework hand
         * them back when it recreates the fragment.
         */
        public final CommentFragment newInstance(String key, String title, String url) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Bundle bundle = new Bundle();
            bundle.putString(CommentFragment.Companion.keyArg(), key);
            bundle.putString(CommentFragment.Companion.titleArg(), title);
            bundle.putString(CommentFragment.Companion.urlArg(), url);
            CommentFragment fragment = new CommentFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public Presenter getPresenter() {
        return getCommentPresenter();
    }

    @Override
    public boolean isShowBanner() {
        return this.showBanner;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments the presenter gets no topic values and no refresh is started.
        if (arg != null) {
            getCommentPresenter().setTopicTitle(arg.getString(Companion.titleArg()));
            getCommentPresenter().setTopicKey(arg.getString(Companion.keyArg()));
            // The value stored under the url argument key is passed to setRoleKey.
            getCommentPresenter().setRoleKey(arg.getString(Companion.urlArg()));
            // Refresh is started last, so the presenter already holds title, key and url when it
            // is called.
            startRefresh();
        }
    }

    public CommentListPresenter getCommentPresenter() {
        return this.commentPresenter;
    }
}
