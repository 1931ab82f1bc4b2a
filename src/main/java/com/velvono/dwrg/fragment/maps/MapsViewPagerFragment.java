/*
 * Tabbed container with three pages, whose titles are passed in as an argument list. Page creation
 * is delegated to PageFactory, which is set in onCreate. The toolbar initializer is held in a
 * field that defaults to the base class's back-toolbar initializer and can be replaced through the
 * setter.
 */
package com.velvono.dwrg.fragment.maps;

import android.os.Bundle;

import com.velvono.ui.base.ViewPagerFragment;
import com.velvono.ui.view.CoordinatorTabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MapsViewPagerFragment extends ViewPagerFragment {
    public static final Factory Companion;
    private Function1<? super CoordinatorTabLayout, Unit> tabConfigurator = getBackToolbarInitializer();

    public static final class Factory {
        private Factory() {
        }

        public final MapsViewPagerFragment create() {
            MapsViewPagerFragment fragment = new MapsViewPagerFragment();
            Bundle args = new Bundle();
            // Title order must match PageFactory's positions 0, 1 and 2.
            args.putStringArrayList(ViewPagerFragment.titlesKey, new java.util.ArrayList<>(java.util.Arrays.asList("种子", "存档", "电路")));
            fragment.setArguments(args);
            return fragment;
        }
    }

    static {
        Companion = new Factory();
    }

    @Override
    public void setToolbarInitializer(Function1<? super CoordinatorTabLayout, Unit> initializer) {
        this.tabConfigurator = initializer;
    }

    @Override
    public Function1<CoordinatorTabLayout, Unit> getToolbarInitializer() {
        // An unchecked cast narrows the stored wildcard type to the base class's return type.
        return (Function1<CoordinatorTabLayout, Unit>) this.tabConfigurator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageFactory(PageFactory.INSTANCE);
    }
}
