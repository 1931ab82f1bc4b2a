// Stand-in for me.yokeyword.fragmentation.ExtraTransaction (YoKeyword's Fragmentation 1.x, not served here):
// startDontHideSelf(to) shows `to` on top of the top page without hiding it (for see-through pages), on the back stack.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

public class ExtraTransaction {
    private final FragmentManager mFragmentManager;
    private final ISupportFragment mFrom;

    ExtraTransaction(FragmentManager fragmentManager, ISupportFragment from) {
        mFragmentManager = fragmentManager;
        mFrom = from;
    }

    public void startDontHideSelf(ISupportFragment toFragment) {
        TransactionDelegate.dispatchStartTransaction(mFragmentManager, mFrom, toFragment, TransactionDelegate.TYPE_ADD_WITHOUT_HIDE);
    }
}
