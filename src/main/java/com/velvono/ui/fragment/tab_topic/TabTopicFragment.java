/*
 * Hosts the topic tab as a pager fragment. The factory stores a one-entry title list in the
 * arguments. The page provider, which is TopicTabCreator unless replaced, builds the fragment for
 * a page position. Back presses are handed to an exit helper.
 */
package com.velvono.ui.fragment.tab_topic;

import android.os.Bundle;

import com.velvono.common.R;
import com.velvono.data.Res;
import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.navigation.BackPressExitHelper;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * FACTORY.newInstance fills in the titles argument, which a bare constructor call leaves unset.
 */
public final class TabTopicFragment extends ViewPagerFragment {
    public static final Factory FACTORY = new Factory(null);
    private BackPressExitHelper helper = new BackPressExitHelper();
    /**
     * Page provider returned by getPageFactory, mapping a page position to the fragment shown
     * there.
     */
    private Function1<? super Integer, ? extends SupportFragment> fragmentProvider = TopicTabCreator.INSTANCE;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TabTopicFragment newInstance() {
            TabTopicFragment fragment = new TabTopicFragment();
            Bundle arg = new Bundle();
            ArrayList<String> titles = new ArrayList<>();
            titles.add(Res.INSTANCE.str(R.string.title_chat));
            // The list holds exactly one title, the chat string, stored under the key the base
            // class defines.
            arg.putStringArrayList(ViewPagerFragment.titlesKey, titles);
            fragment.setArguments(arg);
            return fragment;
        }
    }

    @Override
    public void setPageFactory(Function1<? super Integer, ? extends SupportFragment> pageFactory) {
        // A null provider throws here, with "<set-?>" as the parameter name in the message.
        Intrinsics.checkParameterIsNotNull(pageFactory, "<set-?>");
        this.fragmentProvider = pageFactory;
    }

    @Override
    public Function1<Integer, SupportFragment> getPageFactory() {
        return (Function1<Integer, SupportFragment>) this.fragmentProvider;
    }

    @Override
    public boolean handleBackPress() {
        helper.onBackPressed(_mActivity);
        // Returning true reports the press as consumed, whatever the helper did with it.
        return true;
    }
}
