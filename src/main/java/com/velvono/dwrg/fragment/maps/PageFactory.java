/*
 * Maps a tab position to a new page fragment: 0 gives the maps list, 1 the filterable archive
 * list, and any other value the Dianlu list.
 */
package com.velvono.dwrg.fragment.maps;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.yokeyword.fragmentation.SupportFragment;

final class PageFactory extends Lambda implements Function1 {
    public static final PageFactory INSTANCE = new PageFactory();

    PageFactory() {
        super(1);
    }

    public final SupportFragment createPage(int pos) {
        switch (pos) {
            case 0:
                return MapsFragment.Companion.create();
            case 1:
                return FunnArchiveFragment.Companion.create();
            // Covers position 2 and any out-of-range value; for example, 5 also yields a Dianlu
            // page.
            default:
                return DianluFragment.Companion.create();
        }
    }

    @Override
    public Object invoke(Object pos) {
        // Unboxes the boxed position through Number before choosing the page.
        return createPage(((Number) pos).intValue());
    }
}
