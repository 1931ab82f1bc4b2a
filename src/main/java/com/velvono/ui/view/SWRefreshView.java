/*
 * Pull-to-refresh container with a switch. While mEnablePullRefresh is true, touches take
 * XRefreshView's own dispatch; otherwise they go through dispatchTouchEventSupper.
 */
package com.velvono.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andview.refreshview.XRefreshView;


public final class SWRefreshView extends XRefreshView {
    /**
     * Starts true, so pull handling stays on until setMEnablePullRefresh(false) is called.
     */
    private boolean mEnablePullRefresh = true;

    public SWRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean getMEnablePullRefresh() {
        return this.mEnablePullRefresh;
    }

    public void setMEnablePullRefresh(boolean enablePullRefresh) {
        this.mEnablePullRefresh = enablePullRefresh;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return getMEnablePullRefresh() ? super.dispatchTouchEvent(motionEvent) : dispatchTouchEventSupper(motionEvent);
    }
}
