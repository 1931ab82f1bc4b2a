/*
 * A vertical layout that inflates a toolbar and a tab strip from view_coordinator_tablayout.
 * setupWithViewPager fills the strip with one equal-width TextView per adapter page. Each tab sets
 * the pager's page on click, and a page-change listener keeps the tab colours in step. The strip
 * is hidden when there is at most one page.
 */
package com.velvono.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvono.common.R;
import com.velvono.data.Res;

/**
 * 工具栏 ({@link ToolbarHint}) 加一行与 ViewPager 绑定的标签
 */
public class CoordinatorTabLayout extends LinearLayout {
    private ToolbarHint mToolbar;
    private LinearLayout mTabStrip;

    public CoordinatorTabLayout(Context context) {
        this(context, null);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_coordinator_tablayout, this, true);
        mToolbar = findViewById(R.id.sub_toolbar);
        mTabStrip = findViewById(R.id.tab_strip);
    }

    public ToolbarHint getMToolbar() {
        return mToolbar;
    }

    /**
     * 每页一个标签, 点击切换页面, 当前页高亮
     */
    public CoordinatorTabLayout setupWithViewPager(final ViewPager pager) {
        // Removes earlier tabs, so a second call rebuilds the strip instead of appending to it.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs, so the loop never touches the null adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local because the click lambda must capture a value that does
            // not move with i.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, Res.INSTANCE.padding6(), 0, Res.INSTANCE.padding6());
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Width 0 with weight 1 splits the strip evenly; with three pages each tab takes a
            // third.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mTabStrip.setVisibility(count > 1 ? VISIBLE : GONE);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the tab for the page already shown, since onPageSelected fires only on later
        // changes.
        selectTab(pager.getCurrentItem());
        return this;
    }

    private void selectTab(int position) {
        // Every tab is recoloured, so a position outside the tab range leaves all tabs in the
        // inactive colour.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(
                    Res.INSTANCE.color(i == position ? R.color.colorActive : R.color.colorInActive));
        }
    }
}
