/*
 * Static holder for the one SupportFragment that hosts navigation. Code elsewhere registers it
 * with setCurrentFragment, and the click handlers then open new fragments from it with
 * startChildFragment or pushChildFragment. All state lives in one static field; INSTANCE carries
 * none.
 */
package com.velvono.ui.fragment.navigation;

import kotlin.jvm.internal.Intrinsics;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public final class FragmentHolder {
    /**
     * Null until set; while it is null both start methods silently do nothing.
     */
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
            // Uses the Fragmentation library's start to open the new fragment from the registered
            // one.
            fragment.start((ISupportFragment) supportFragment);
        }
    }

    public static void pushChildFragment(SupportFragment supportFragment) {
        Intrinsics.checkParameterIsNotNull(supportFragment, "supportFragment");
        SupportFragment fragment = currentFragment;
        if (fragment != null) {
            // startDontHideSelf opens the new fragment while leaving the current one shown beneath
            // it, unlike start.
            me.yokeyword.fragmentation.ExtraTransaction delegate = fragment.extraTransaction();
            if (delegate != null) {
                delegate.startDontHideSelf((ISupportFragment) supportFragment);
            }
        }
    }

    public static SupportFragment getCurrentFragment() {
        return currentFragment;
    }
}
