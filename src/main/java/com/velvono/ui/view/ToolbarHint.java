/*
 * Fills a toolbar's two tab views with a hint text, an icon and one shared click listener. init
 * makes the toolbar visible, looks the tabs up by id on first use, and passes each to update. The
 * setters can put other tabs in place before or after that.
 */
package com.velvono.ui.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.velvono.common.R;

/**
 * 带左右两个标签页的{@link android.support.v7.widget.Toolbar}
 */
public final class ToolbarHint extends Toolbar {

    private ToolbarTab mLeft;
    private ToolbarTab mRight;

    public ToolbarHint(Context context) {
        super(context);
    }

    public ToolbarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新标签页数据
     */
    private void update(String hint, int iconRes, ToolbarTab tab, View.OnClickListener listener) {
        // A tab that is still null, for example because the layout has no view with that id, is
        // skipped without error.
        if (tab != null) {
            tab.init(iconRes, hint);
            tab.setOnClickListener(listener);
        }
    }

    public final ToolbarTab getMLeft() {
        return mLeft;
    }

    public final ToolbarTab getMRight() {
        return mRight;
    }

    public final void init(String leftText, String rightText, int leftIcon, int rightIcon, View.OnClickListener onClickListener) {
        setVisibility(VISIBLE);

        // The lookup runs only while mRight is null. If setMRight has already assigned a tab,
        // mLeft is not looked up either, and update then skips mLeft if it is still null.
        if (mRight == null) {
            mLeft = findViewById(R.id.tab_left);
            mRight = findViewById(R.id.tab_right);
        }
        // Both tabs get the same listener, so the listener has to tell them apart, for example by
        // view id.
        update(leftText, leftIcon, mLeft, onClickListener);
        update(rightText, rightIcon, mRight, onClickListener);
    }

    public final void setMLeft(ToolbarTab mLeft) {
        this.mLeft = mLeft;
    }

    public final void setMRight(ToolbarTab mRight) {
        this.mRight = mRight;
    }
}
