package com.velvono.ui.fragment.navigation;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

@Metadata
public final class FragmentHolder {
    private static SupportFragment currentFragment;
    public static final FragmentHolder INSTANCE = new FragmentHolder();

    private FragmentHolder() {
    }

    public final void setCurrentFragment(SupportFragment supportFragment) {
        currentFragment = supportFragment;
    }

    public final void startChildFragment(SupportFragment supportFragment) {
        Intrinsics.e(supportFragment, "supportFragment");
        SupportFragment fragment = currentFragment;
        if (fragment != null) {
            fragment.c((ISupportFragment) supportFragment);
        }
    }

    public final void pushChildFragment(SupportFragment supportFragment) {
        Intrinsics.e(supportFragment, "supportFragment");
        SupportFragment fragment = currentFragment;
        if (fragment != null) {
            me.yokeyword.fragmentation.a_2 delegate = fragment.pt();
            if (delegate != null) {
                delegate.a((ISupportFragment) supportFragment);
            }
        }
    }

    public final SupportFragment getCurrentFragment() {
        return currentFragment;
    }
}
