// Stand-in for com.andview.refreshview.XRefreshView (huxq17 XRefreshView 3.6.x): a vertical frame around its content
// (a RecyclerView). Dragging down while the content is at its top shows the header and, released far enough, refreshes
// (listener onRefresh(true)); startRefresh() refreshes from code (onRefresh(false)). Scrolling the RecyclerView to
// its end loads more (onLoadMore(false)), or with autoLoadMore off shows a footer to click. stopRefresh() /
// stopLoadMore() end them. No animation.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.utils.LogUtils;

/**
 * Pull-to-refresh and load-more frame whose header and footer are plain TextViews that only change
 * their text and become visible or gone; in the library they are their own header and footer
 * views, with an arrow and a progress indicator, and the header and content move with the finger
 * as it pulls.
 */
public class XRefreshView extends LinearLayout {
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mContentView;
    private XRefreshViewListener mRefreshViewListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoLoadMore = true;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mPulling = false;
    private float mDownY;
    private final int mTouchSlop;
    private final int mRefreshDistance;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mRefreshDistance = (int) (60 * density);
        mHeaderView = hintView(context, density);
        mFooterView = hintView(context, density);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private static TextView hintView(Context context, float density) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
            LayoutParams params = (LayoutParams) mContentView.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            mContentView.setLayoutParams(params);
            if (mContentView instanceof RecyclerView) {
                ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onContentScrolled(recyclerView);
                    }
                });
            }
        }
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mRefreshViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable && !mPullLoading) mFooterView.setVisibility(GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** refreshes from code: shows the header and calls onRefresh(false) */
    public void startRefresh() {
        if (!mPullRefreshEnable || mPullLoading || mPullRefreshing || !isEnabled()) return;
        refresh(false);
    }

    private void refresh(boolean isPullDown) {
        LogUtils.d("startRefresh pullDown=" + isPullDown);
        mPullRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        mFooterView.setVisibility(GONE);
        if (mContentView != null) mContentView.scrollTo(0, 0);
        if (mRefreshViewListener != null) mRefreshViewListener.onRefresh(isPullDown);
    }

    public void stopRefresh() {
        LogUtils.d("stopRefresh");
        mPullRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    private void startLoadMore() {
        if (mPullLoading || mPullRefreshing || !mPullLoadEnable) return;
        LogUtils.d("startLoadMore");
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        mFooterView.setVisibility(VISIBLE);
        if (mRefreshViewListener != null) mRefreshViewListener.onLoadMore(false);
    }

    public void stopLoadMore() {
        LogUtils.d("stopLoadMore");
        mPullLoading = false;
        mFooterView.setVisibility(GONE);
    }

    private void onContentScrolled(RecyclerView recyclerView) {
        if (!mPullLoadEnable || mPullLoading || mPullRefreshing || mPulling) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || recyclerView.canScrollVertically(1)) return;
        if (mAutoLoadMore) {
            startLoadMore();
        } else {
            mFooterView.setText("点击加载更多");
            mFooterView.setVisibility(VISIBLE);
        }
    }

    private boolean contentAtTop() {
        return mContentView == null || !mContentView.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mPulling && mPullRefreshEnable && !mPullRefreshing && !mPullLoading && dy > mTouchSlop && contentAtTop()) {
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    mHeaderView.setText(dy >= mRefreshDistance ? "松开刷新数据" : "下拉刷新");
                    mHeaderView.setVisibility(dy > 0 ? VISIBLE : GONE);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY >= mRefreshDistance) {
                        refresh(true);
                    } else {
                        mHeaderView.setVisibility(GONE);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** the plain ViewGroup dispatch, without pull to refresh */
    public boolean dispatchTouchEventSupper(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public interface XRefreshViewListener {
        /** refresh; isPullDown: started by pulling (true) or by startRefresh (false) */
        void onRefresh(boolean isPullDown);

        /** load more; isSilence: without showing the footer */
        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
