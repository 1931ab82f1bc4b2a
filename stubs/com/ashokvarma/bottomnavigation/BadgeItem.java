// Stand-in for com.ashokvarma.bottomnavigation.BadgeItem (Ashok-Varma BottomNavigation 2.x):
// base of the badges a BottomNavigationTab shows in its BadgeTextView.
package com.ashokvarma.bottomnavigation;

import android.view.View;

public abstract class BadgeItem {
    private BottomNavigationTab mTab;
    private boolean mIsHidden = false;

    /** binds this badge to the tab: the tab keeps it and its badge view shows it */
    public void bindToBottomTab(BottomNavigationTab tab) {
        mTab = tab;
        tab.badgeItem = this;
        if (tab.badgeView != null) {
            tab.badgeView.clearPrevious();
            bindToView(tab.badgeView);
            tab.badgeView.setVisibility(mIsHidden ? View.GONE : View.VISIBLE);
        }
    }

    abstract void bindToView(BadgeTextView view);

    public BadgeItem show() {
        mIsHidden = false;
        if (mTab != null && mTab.badgeView != null) mTab.badgeView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Hides at once; the library can animate hiding.
     */
    public BadgeItem hide() {
        mIsHidden = true;
        if (mTab != null && mTab.badgeView != null) mTab.badgeView.setVisibility(View.GONE);
        return this;
    }
}
