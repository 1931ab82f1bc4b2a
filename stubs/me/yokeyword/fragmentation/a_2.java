// Stand-in for me.yokeyword.fragmentation.ExtraTransaction, shrunk as me.yokeyword.fragmentation.a_2
// (YoKeyword's Fragmentation 1.x, not served here): a(to) = startDontHideSelf(to), which shows `to` on top of
// the top page without hiding it (for see-through pages), on the back stack.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

public class a_2 {
    private final FragmentManager mFragmentManager;
    private final ISupportFragment mFrom;

    a_2(FragmentManager fragmentManager, ISupportFragment from) {
        mFragmentManager = fragmentManager;
        mFrom = from;
    }

    /** startDontHideSelf(to) */
    public void a(ISupportFragment toFragment) {
        TransactionDelegate.dispatchStartTransaction(mFragmentManager, mFrom, toFragment, TransactionDelegate.TYPE_ADD_WITHOUT_HIDE);
    }
}
