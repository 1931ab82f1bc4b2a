package com.velvono.dwrg.fragment.tab_news;

import android.os.Bundle;

import b.e.a.b_2;
import b.e.b.g;
import b.g_2;

import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.fragment.navigation.BackPressExitHelper;
import com.velvono.ui.fragment.news.News4399Fragment;
import com.velvono.ui.fragment.news.TouTiaoFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 新闻 Tab
 */
@g_2
public class TabNewsFragment extends ViewPagerFragment {
    public static final Factory factory = new Factory(null);
    private BackPressExitHelper pagerHelper = new BackPressExitHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageFactory(new b_2<Integer, SupportFragment>() {
            @Override
            public SupportFragment invoke(Integer integer) {
                //noinspection UnnecessaryLocalVariable
                int pos = integer;
                switch (pos) {
                    case 0:
                        return News4399Fragment.companion.newInstance("http://news.4399.com/dwrg/wenda/88086");
                    case 1:
                        return News4399Fragment.companion.newInstance("http://news.4399.com/dwrg/xinde/82669");
                    default:
                        ArrayList<String> titles = getArguments().getStringArrayList(ViewPagerFragment.companion.getArgTitles());
                        //noinspection ConstantConditions
                        String title = titles.get(pos);
                        return TouTiaoFragment.Companion.newInstance(title);
                }
            }
        });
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

        public final TabNewsFragment create() {
            TabNewsFragment fragment = new TabNewsFragment();
            fragment.setArguments(new Bundle());
            Bundle args = fragment.getArguments();
            //noinspection ConstantConditions
            args.putStringArrayList(ViewPagerFragment.companion.getArgTitles(), new ArrayList<String>() {{
                add("问答");
                add("攻略");
                add("动图");
                add("搞笑");
            }});
            return fragment;
        }
    }
}
