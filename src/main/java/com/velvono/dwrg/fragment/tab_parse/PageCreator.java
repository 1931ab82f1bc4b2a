/*
 * Page factory used by TabParseFragment: position 0 builds a ParseFragment through its factory,
 * and every other position gets a new FavFragment. The Object overload unboxes the position, so a
 * non-Number argument throws ClassCastException.
 */
package com.velvono.dwrg.fragment.tab_parse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.velvono.ui.fragment.comment.FavFragment;

import me.yokeyword.fragmentation.SupportFragment;

final class PageCreator extends Lambda implements Function1 {

    static final PageCreator INSTANCE = new PageCreator();
    PageCreator() {
        super(1);
    }

    public final SupportFragment createFragment(int pos) {
        switch (pos) {
            // With the two titles from TabParseFragment, pos 0 is the parser page and pos 1 the
            // favourites page.
            case 0:
                return ParseFragment.factory.create();
            default:
                return new FavFragment();
        }
    }

    @Override
    public  Object invoke(Object pos) {
        return createFragment(((Number) pos).intValue());
    }
}
