/*
 * Two-page pager holding the parser page and the favourites page. It keeps its own page factory
 * field, defaulting to PageCreator, and overrides the base accessors so the pager reads that
 * field. Factory.create supplies the two titles in page order, and back presses are always
 * reported as handled after going to the exit helper.
 */
package com.velvono.dwrg.fragment.tab_parse;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.navigation.BackPressExitHelper;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 解析器/收藏 PagerFragment
 */
public final class TabParseFragment
        extends ViewPagerFragment {
    public static final Factory factory = new Factory(null);
    private BackPressExitHelper pagerHelper = new BackPressExitHelper();

    /**
     * Starts as PageCreator, so even if setPageFactory is never called, position 0 gives a
     * ParseFragment and every other position a FavFragment.
     */
    private Function1<? super Integer, ? extends SupportFragment> pageFactory = PageCreator.INSTANCE;

    @Override
    public void setPageFactory(Function1<? super Integer, ? extends SupportFragment> pageFactory) {
        // A null factory throws here, so the field never becomes null.
        Intrinsics.checkParameterIsNotNull(pageFactory, "<set-?>");
        this.pageFactory = pageFactory;
    }

    @Override
    public Function1<Integer, SupportFragment> getPageFactory() {
        // The cast is unchecked; the stored function is returned as it is.
        return (Function1<Integer, SupportFragment>) pageFactory;
    }

    @Override
    public boolean handleBackPress() {
        pagerHelper.onBackPressed(_mActivity);
        return true;
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TabParseFragment create() {
            TabParseFragment fragment = new TabParseFragment();
            Bundle args = new Bundle();
            // Index 0 titles the parser page and index 1 the favourites page, matching
            // PageCreator's positions.
            args.putStringArrayList(ViewPagerFragment.titlesKey, new ArrayList<String>() {{
                add("解析器");
                add("收藏");
            }});
            fragment.setArguments(args);
            return fragment;
        }
    }
}
