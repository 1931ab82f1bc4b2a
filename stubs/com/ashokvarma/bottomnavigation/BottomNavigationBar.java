// Stand-in for com.ashokvarma.bottomnavigation.BottomNavigationBar (Ashok-Varma BottomNavigation 2.x; the served
// 2.2.0 needs androidx): a row of tabs made from the added items by initialise(); a click selects a tab and tells the
// OnTabSelectedListener (onTabSelected / onTabUnselected / onTabReselected). Fixed mode, static background.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BottomNavigationBar extends FrameLayout {

    private final ArrayList<BottomNavigationItem> mBottomNavigationItems = new ArrayList<>();
    private final ArrayList<BottomNavigationTab> mBottomNavigationTabs = new ArrayList<>();

    private int mSelectedPosition = -1;
    private int mFirstSelectedPosition = 0;
    private OnTabSelectedListener mTabSelectedListener;

    private int mActiveColor;
    private int mInActiveColor = Color.LTGRAY;
    private int mBackgroundColor = Color.WHITE;

    private final LinearLayout mTabContainer;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mActiveColor = a.getColor(0, Color.BLUE);
        a.recycle();
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (56 * getResources().getDisplayMetrics().density)));
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        mBottomNavigationItems.add(item);
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int firstSelectedPosition) {
        mFirstSelectedPosition = firstSelectedPosition;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
        return this;
    }

    /** makes one tab per added item and selects the first selected position (without telling the listener) */
    public void initialise() {
        mSelectedPosition = -1;
        mBottomNavigationTabs.clear();
        mTabContainer.removeAllViews();
        setBackgroundColor(mBackgroundColor);
        for (int i = 0; i < mBottomNavigationItems.size(); i++) {
            BottomNavigationItem item = mBottomNavigationItems.get(i);
            // Every tab here is a FixedBottomNavigationTab, whatever the number of items, whereas
            // the library's default mode uses shifting tabs once there are more than three items.
            final BottomNavigationTab tab = new FixedBottomNavigationTab(getContext());
            tab.setIsNoTitleMode(false);
            tab.setPosition(i);
            tab.setLabel(item.getTitle(getContext()));
            tab.setIcon(item.getIcon(getContext()));
            tab.setActiveColor(mActiveColor);
            tab.setInactiveColor(mInActiveColor);
            tab.setItemBackgroundColor(mBackgroundColor);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabInternal(tab.getPosition(), true);
                }
            });
            mBottomNavigationTabs.add(tab);
            tab.initialise(true);
            tab.unSelect(true, 0);
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mFirstSelectedPosition < mBottomNavigationTabs.size()) {
            selectTabInternal(mFirstSelectedPosition, false);
        }
    }

    public void selectTab(int newPosition) {
        selectTabInternal(newPosition, true);
    }

    private void selectTabInternal(int newPosition, boolean callListener) {
        int oldPosition = mSelectedPosition;
        if (mSelectedPosition != newPosition) {
            if (mSelectedPosition != -1) {
                // Tabs switch with a duration of 0 here, so there is no select or unselect
                // animation, unlike the library, which passes its animation duration.
                mBottomNavigationTabs.get(mSelectedPosition).unSelect(true, 0);
            }
            mBottomNavigationTabs.get(newPosition).select(true, 0);
            mSelectedPosition = newPosition;
        }
        if (callListener && mTabSelectedListener != null) {
            if (oldPosition == newPosition) {
                mTabSelectedListener.onTabReselected(newPosition);
            } else {
                mTabSelectedListener.onTabSelected(newPosition);
                if (oldPosition != -1) {
                    mTabSelectedListener.onTabUnselected(oldPosition);
                }
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
