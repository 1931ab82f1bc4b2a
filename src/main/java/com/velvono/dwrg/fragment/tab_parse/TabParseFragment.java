package com.velvono.dwrg.fragment.tab_parse;

import b.e.a.b_2;
import b.e.b.g;
import b.e.b.j;
import b.g_2;

import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.navigation.BackPressExitHelper;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 解析器/收藏 PagerFragment
 */
@g_2
public final class TabParseFragment
        extends ViewPagerFragment {
    public static final Factory factory = new Factory(null);
    private BackPressExitHelper pagerHelper = new BackPressExitHelper();

    private b_2<? super Integer, ? extends SupportFragment> pageFactory = (b_2) PageCreator.INSTANCE;

    @Override
    public void setPageFactory(b_2<? super Integer, ? extends SupportFragment> pageFactory) {
        j.e(pageFactory, "<set-?>");
        this.pageFactory = pageFactory;
    }

    @Override
    public b_2<Integer, SupportFragment> getPageFactory() {
        return (b_2<Integer, SupportFragment>) pageFactory;
    }

    @Override
    public boolean initPager() {
        pagerHelper.onBackPressed(_mActivity);
        return true;
    }

    @g_2
    public static final class Factory {

        private Factory() {
        }

        public Factory(g marker) {
            this();
        }
    }
}
