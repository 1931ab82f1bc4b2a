// Stand-in for com.ashokvarma.bottomnavigation.BottomNavigationItem (Ashok-Varma BottomNavigation 2.x):
// one tab of a BottomNavigationBar, an icon and a title (text or string resource).
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class BottomNavigationItem {
    private final Drawable mIcon;
    private int mTitleResource;
    private String mTitle;

    public BottomNavigationItem(Drawable icon, int titleResource) {
        this.mIcon = icon;
        this.mTitleResource = titleResource;
    }

    public BottomNavigationItem(Drawable icon, String title) {
        this.mIcon = icon;
        this.mTitle = title;
    }

    Drawable getIcon(Context context) {
        return mIcon;
    }

    String getTitle(Context context) {
        return mTitleResource != 0 ? context.getString(mTitleResource) : mTitle;
    }
}
