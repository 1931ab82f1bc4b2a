package com.velvono.dwrg.fragment.tab_parse;

import b.e.a.b_2;
import b.e.b.k;
import b.g_2;

import com.velvono.ui.fragment.comment.FavFragment;

import me.yokeyword.fragmentation.SupportFragment;

@g_2
final class PageCreator extends k implements b_2 {

    static final PageCreator INSTANCE = new PageCreator();
    PageCreator() {
        super(1);
    }

    public final SupportFragment createFragment(int pos) {
        switch (pos) {
            case 0:
                return ParseFragment.factory.create();
            default:
                return new FavFragment();
        }
    }

    @Override
    public  Object invoke(Object p1) {
        return createFragment(((Number) p1).intValue());
    }
}
