// Stand-in for me.yokeyword.fragmentation.SupportFragment (YoKeyword's Fragmentation 1.x, not served here):
// a page that starts pages on top of itself (back stack), pops, loads and switches child pages, finds pages by class
// and answers back presses.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /** Back press reaching this page: return true when handled; false by default (the stack is popped). */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---------------------------------------------------------------- pages in this page's own manager

    /** start(to): shows `to` on top of the top page of this page's manager (which gets hidden), on the back stack. */
    public void start(ISupportFragment toFragment) {
        TransactionDelegate.dispatchStartTransaction(getFragmentManager(), this, toFragment, TransactionDelegate.TYPE_ADD);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getFragmentManager(), this);
    }

    /** Pops this page's manager's back stack (posted). */
    public void pop() {
        TransactionDelegate.pop(getFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return TransactionDelegate.findFragment(getFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return TransactionDelegate.getTopFragment(getFragmentManager(), 0);
    }

    public ISupportFragment getPreFragment() {
        return TransactionDelegate.getPreFragment(this);
    }

    // ---------------------------------------------------------------- child pages

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRootTransaction(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRootTransaction(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the given child page and hides every other child page. */
    public void showHideFragment(ISupportFragment showFragment) {
        TransactionDelegate.showHideFragment(getChildFragmentManager(), showFragment, null);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return TransactionDelegate.findFragment(getChildFragmentManager(), fragmentClass);
    }

    // ---------------------------------------------------------------- keyboard

    public void hideSoftInput() {
        TransactionDelegate.hideSoftInput(TransactionDelegate.decorView(getActivity()));
    }

    public void showSoftInput(View view) {
        TransactionDelegate.showSoftInput(view);
    }
}
