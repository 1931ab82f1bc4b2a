// Stand-in for com.zhouwei.mzbanner.MZBannerView (pinguo-zhouwei MZBannerView): a banner that shows one page at a
// time (pages made by an MZHolderCreator from setPages' list), turns to the next page every few seconds after
// start() until pause(), turns on a horizontal swipe, and shows a row of indicator dots.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    private final FrameLayout mPageContainer;
    private final LinearLayout mIndicatorContainer;
    private final ArrayList<View> mPages = new ArrayList<>();
    private final ArrayList<View> mIndicators = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private int mCurrentItem = 0;
    /**
     * The delay is fixed here at 3000 ms; the library lets it be changed with setDelayedTime.
     */
    private final int mDelayedTime = 3000;
        private boolean mIsRunning = false;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning || mPages.size() < 2) return;
            showPage((mCurrentItem + 1) % mPages.size());
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPageContainer = new FrameLayout(context);
        addView(mPageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mPages.size() < 2 || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                int next = velocityX < 0 ? mCurrentItem + 1 : mCurrentItem - 1;
                showPage((next + mPages.size()) % mPages.size());
                return true;
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** makes one page per datum with the creator's holders and shows the first */
    public void setPages(List<T> datas, MZHolderCreator<?> mzHolderCreator) {
        pause();
        mPages.clear();
        mIndicators.clear();
        mPageContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        if (datas == null || mzHolderCreator == null) return;
        for (int i = 0; i < datas.size(); i++) {
            @SuppressWarnings("unchecked")
            MZViewHolder<T> holder = (MZViewHolder<T>) mzHolderCreator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            mPages.add(page);
            mPageContainer.addView(page, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.setMargins(dp(3), 0, dp(3), 0);
            mIndicatorContainer.addView(dot, dotParams);
            mIndicators.add(dot);
        }
        mIndicatorContainer.bringToFront();
        showPage(0);
    }

    /**
     * Pages change by showing one and hiding the rest, with no sliding animation, unlike the
     * library, which pages through a ViewPager.
     */
    private void showPage(int position) {
        mCurrentItem = position;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == position ? VISIBLE : GONE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicators.get(i).setBackground(dot);
        }
    }

    /** starts turning the pages */
    public void start() {
        pause();
        mIsRunning = true;
        mHandler.postDelayed(mLoopRunnable, mDelayedTime);
    }

    /** stops turning the pages */
    public void pause() {
        mIsRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsRunning) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }
}
