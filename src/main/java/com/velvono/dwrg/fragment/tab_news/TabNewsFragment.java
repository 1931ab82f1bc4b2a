/*
 * Builds the news tab as a pager whose pages come from the factory set in onCreate, with tab
 * titles stored in the arguments by Factory.create. Positions 0 and 1 each load a fixed news page
 * address. Every later position looks up its own title in that list and hands it to
 * TouTiaoFragment, so the list must hold at least as many titles as there are pages.
 */
package com.velvono.dwrg.fragment.tab_news;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.navigation.BackPressExitHelper;
import com.velvono.ui.fragment.news.News4399Fragment;
import com.velvono.ui.fragment.news.TouTiaoFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 新闻 Tab
 */
public class TabNewsFragment extends ViewPagerFragment {
    /**
     * Shared entry point; the null passed in is ignored by the constructor that takes the marker.
     */
    public static final Factory factory = new Factory(null);
    private BackPressExitHelper pagerHelper = new BackPressExitHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageFactory(new Function1<Integer, SupportFragment>() {
            @Override
            public SupportFragment invoke(Integer pos) {
                switch (pos) {
                    case 0:
                        return News4399Fragment.Companion.newInstance("http://news.4399.com/dwrg/wenda/88086");
                    case 1:
                        return News4399Fragment.Companion.newInstance("http://news.4399.com/dwrg/xinde/82669");
                    default:
                        // With the four titles from Factory.create, pos 2 reads the third title
                        // and pos 3 the fourth, while pos 4 or more would make titles.get throw
                        // IndexOutOfBoundsException. Arguments are set by Factory.create, so a
                        // fragment built without them fails here.
                        ArrayList<String> titles = getArguments().getStringArrayList(ViewPagerFragment.titlesKey);
                        //noinspection ConstantConditions
                        String title = titles.get(pos);
                        return TouTiaoFragment.Companion.newInstance(title);
                }
            }
        });
    }

    @Override
    public boolean handleBackPress() {
        // Always returns true, so the back press counts as handled, and leaves the action on the
        // activity to the helper.
        pagerHelper.onBackPressed(_mActivity);
        return true;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TabNewsFragment create() {
            TabNewsFragment fragment = new TabNewsFragment();
            // The bundle is attached first and then read back, so the title list lands in the
            // fragment's own arguments.
            fragment.setArguments(new Bundle());
            Bundle args = fragment.getArguments();
            //noinspection ConstantConditions
            args.putStringArrayList(ViewPagerFragment.titlesKey, new ArrayList<String>() {{
                add("问答");
                add("攻略");
                add("动图");
                add("搞笑");
            }});
            return fragment;
        }
    }
}
