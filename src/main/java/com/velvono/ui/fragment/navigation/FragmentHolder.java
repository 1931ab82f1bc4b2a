package com.velvono.ui.fragment.navigation;

import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public final class FragmentHolder {
    private static SupportFragment currentFragment;
    public static final FragmentHolder INSTANCE = new FragmentHolder();

    private FragmentHolder() {
    }

    public static void setCurrentFragment(SupportFragment supportFragment) {
        currentFragment = supportFragment;
    }

    public static void startChildFragment(SupportFragment supportFragment) {
        Intrinsics.checkParameterIsNotNull(supportFragment, "supportFragment");
        SupportFragment fragment = currentFragment;
        if (fragment != null) {
            fragment.c((ISupportFragment) supportFragment);
        }
    }

    public static void pushChildFragment(SupportFragment supportFragment) {
        Intrinsics.checkParameterIsNotNull(supportFragment, "supportFragment");
        SupportFragment fragment = currentFragment;
        if (fragment != null) {
            me.yokeyword.fragmentation.a_2 delegate = fragment.pt();
            if (delegate != null) {
                delegate.a((ISupportFragment) supportFragment);
            }
        }
    }

    public static SupportFragment getCurrentFragment() {
        return currentFragment;
    }
}
