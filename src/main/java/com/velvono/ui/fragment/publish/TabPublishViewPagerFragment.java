/*
 * View pager for a published topic, with swipe-back support and a back press routed to an exit
 * helper. Companion.newInstance builds a PublishItemInfo from the publish key to get the first tab
 * title and adds a hot-comment label from resources. It stores both titles and the key in the
 * arguments. Pages come from the factory returned by getPageFactory, and the default PageFactory
 * rereads the key from the arguments each time it builds one. setPageFactory replaces that
 * factory.
 */
package com.velvono.ui.fragment.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvono.data.info.PublishItemInfo;
import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.comment.CommentHotFragment;
import com.velvono.ui.fragment.navigation.BackPressExitHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.yokeyword.fragmentation.SupportFragment;

public class TabPublishViewPagerFragment extends ViewPagerFragment {
    private static String argPublishKey = "arg_publish_key";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final String getKey() {
            return TabPublishViewPagerFragment.argPublishKey;
        }

        public final TabPublishViewPagerFragment newInstance(String publishKey) {
            PublishItemInfo info = PublishItemInfo.Companion.newInstance(publishKey);
            Bundle bundle = new Bundle();
            // Titles are stored in page order: index 0 holds the topic title and index 1 the
            // hot-comment label, which pairs with the position PageFactory uses for
            // CommentHotFragment.
            bundle.putStringArrayList(ViewPagerFragment.titlesKey, new java.util.ArrayList<>(java.util.Arrays.asList(info.getTopicTitle(), com.velvono.data.Res.INSTANCE.str(com.velvono.common.R.string.comment_hot))));
            bundle.putString(getKey(), publishKey);
            TabPublishViewPagerFragment fragment = new TabPublishViewPagerFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    private Function1<? super Integer, ? extends SupportFragment> pageFactory;

    public TabPublishViewPagerFragment() {
        // Set in the constructor, so getPageFactory returns a factory as soon as the fragment
        // exists, unless setPageFactory replaces it. It is an inner class because it reads this
        // fragment's arguments.
        pageFactory = new PageFactory();
    }

    // Page 1 shows the hot comments of the topic, every other page the publish list
    final class PageFactory extends Lambda<SupportFragment> implements Function1<Integer, SupportFragment> {

        PageFactory() {
            super(1);
        }

        public final SupportFragment createPage(int position) {
            switch(position) {
                case 1:
                    Bundle arguments = TabPublishViewPagerFragment.this.getArguments();
                    String publishKey = arguments!=null?arguments.getString(Companion.getKey()):null;
                    // A missing key becomes "", and the PublishItemInfo built from it supplies the
                    // topic key and title. An empty string is passed as the third argument.
                    PublishItemInfo info = PublishItemInfo.Companion.newInstance(publishKey!=null?publishKey:"");
                    return CommentHotFragment.Companion.newInstance(info.getTopicKey(), info.getTopicTitle(), "");
                default:
                    Bundle listArguments = TabPublishViewPagerFragment.this.getArguments();
                    String listPublishKey = listArguments != null ? listArguments.getString(Companion.getKey()) : null;
                    // Position 0 and every position other than 1 land here, so indexes beyond the
                    // titles still produce a publish list page.
                    return PublishListFragment.PublishListCompanion.createFragment(listPublishKey!=null?listPublishKey:"", null);
            }
        }

        @Override
        public SupportFragment invoke(Integer page) {
            // Unboxes the page index, so a null Integer would throw a NullPointerException here.
            return createPage(page.intValue());
        }
    }

    @Override
    public void setPageFactory(Function1<? super Integer, ? extends SupportFragment> pageFactory) {
        this.pageFactory = pageFactory;
    }

    private BackPressExitHelper exitHelper = new BackPressExitHelper();

    @Override
    public Function1<Integer, SupportFragment> getPageFactory() {
        // Unchecked cast from the wildcard-typed field to the exact type this override declares.
        return (Function1<Integer, SupportFragment>) this.pageFactory;
    }

    @Override
    public boolean handleBackPress() {
        // Returning true consumes every back press in this fragment; whether the app actually
        // exits is decided by BackPressExitHelper.
        exitHelper.onBackPressed(_mActivity);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the view built by ViewPagerFragment with swipe-back handling before returning it.
        return attachToSwipeBack(super.onCreateView(inflater, container, savedInstanceState));
    }
}
