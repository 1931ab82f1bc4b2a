// Part of the stand-in for YoKeyword's Fragmentation 1.x (not served here): the fragment transactions behind
// loadRootFragment, loadMultipleRootFragment, start, showHideFragment, pop and the find / back-press helpers
// (TransactionDelegate and SupportHelper of the library). Pages are tagged with their class name.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

final class TransactionDelegate {
    static final int TYPE_ADD = 0;
    static final int TYPE_ADD_WITHOUT_HIDE = 2;
    static final int TYPE_REPLACE = 10;

    private TransactionDelegate() {
    }

    static void loadRootTransaction(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment toF = (Fragment) to;
        FragmentTransaction ft = fm.beginTransaction();
        String tag = toF.getClass().getName();
        ft.replace(containerId, toF, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    static void loadMultipleRootTransaction(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment to = (Fragment) tos[i];
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) ft.hide(to);
        }
        ft.commitAllowingStateLoss();
    }

    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) return;
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != showFragment) ft.hide(fragment);
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /** Starts `to` on top of the top page of fm (in the container of `from` when given), on the back stack. */
    static void dispatchStartTransaction(FragmentManager fm, ISupportFragment from, ISupportFragment to, int type) {
        if (to == null) throw new NullPointerException("toFragment == null");
        int containerId = from != null ? ((Fragment) from).getId() : 0;
        ISupportFragment top = getTopFragment(fm, containerId);
        Fragment toF = (Fragment) to;
        String tag = toF.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (top == null) {
            if (toF.getId() == 0) {
                android.util.Log.e("Fragmentation", "There is no Fragment in the FragmentManager, maybe you need to call loadRootFragment()!");
                return;
            }
            ft.replace(toF.getId(), toF, tag);
        } else {
            Fragment topF = (Fragment) top;
            if (type == TYPE_REPLACE) {
                ft.replace(topF.getId(), toF, tag);
            } else {
                ft.add(topF.getId(), toF, tag);
                if (type != TYPE_ADD_WITHOUT_HIDE) ft.hide(topF);
            }
        }
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        fm.popBackStack();
    }

    /** The last page added to fm (in the given container, when not 0). */
    static ISupportFragment getTopFragment(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && (containerId == 0 || containerId == fragment.getId())) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The page before `fragment` in its manager. */
    static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) return null;
        List<Fragment> fragments = fm.getFragments();
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            Fragment pre = fragments.get(i);
            if (pre instanceof ISupportFragment) return (ISupportFragment) pre;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) return null;
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.getClass().getName().equals(fragmentClass.getName())) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The deepest page showing to the user: resumed, not hidden, visible hint on (pager pages not shown have it off). */
    static ISupportFragment getActiveFragment(FragmentManager fm, ISupportFragment parent) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return getActiveFragment(fragment.getChildFragmentManager(), (ISupportFragment) fragment);
            }
        }
        return parent;
    }

    /** Asks the page, then its parents, to handle back; true when one did. */
    static boolean dispatchBackPressedEvent(ISupportFragment activeFragment) {
        if (activeFragment != null) {
            if (activeFragment.onBackPressedSupport()) return true;
            Fragment parent = ((Fragment) activeFragment).getParentFragment();
            return parent instanceof ISupportFragment && dispatchBackPressedEvent((ISupportFragment) parent);
        }
        return false;
    }

    static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    static void showSoftInput(final View view) {
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    static View decorView(Activity activity) {
        return activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
    }
}
