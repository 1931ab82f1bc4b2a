/*
 * Pauses image requests while the list is being dragged or settling after a fling, and resumes
 * them when scrolling comes to rest. The behaviour depends on a static flag that Companion reads
 * and writes, so changing it affects every XRecycleView at once. disableAnimate separately turns
 * off change animations on the current item animator.
 */
package com.velvono.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

import com.andview.refreshview.utils.LogUtils;
import com.velvono.glide.GlideRequests;

/**
 * 列表滚动时暂停图片加载，停止滚动后恢复
 */
public final class XRecycleView extends RecyclerView {

    public static final Companion Companion = new Companion();
    /**
     * Shared by all instances and true by default, so pausing is on unless setMScrollSmooth(false)
     * is called.
     */
    private static boolean mScrollSmooth = true;

    public XRecycleView(Context context) {
        this(context, null, 0);
    }

    public XRecycleView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public XRecycleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * 关闭条目变更动画
     */
    public final void disableAnimate() {
        // Also turns off LogUtils logging before the animator is checked.
        LogUtils.enableLog(false);
        ItemAnimator defaultAnimator = getItemAnimator();
        if (defaultAnimator != null) {
            // Only a SimpleItemAnimator has the change-animation switch; any other animator is
            // left as it is.
            if (defaultAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) defaultAnimator).setSupportsChangeAnimations(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The superclass is called first, so RecyclerView's own handling runs whether or not the
        // flag is on.
        super.onScrollStateChanged(state);
        // While the flag is false, scroll events neither pause nor resume requests. Requests
        // paused before the flag was turned off stay paused until an idle event arrives with the
        // flag back on.
        if (Companion.getMScrollSmooth()) {
            switch (state) {
                // Coming to rest resumes the requests that the dragging and settling branches
                // paused.
                case RecyclerView.SCROLL_STATE_IDLE:
                    // 空闲状态
                    try {
                        if (getContext() != null)
                            GlideRequests.with(getContext()).resumeRequests();
                    } catch (Exception e) {
                        // Errors from the image request calls are printed and swallowed so that a
                        // scroll callback never throws.
                        e.printStackTrace();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 仅仅是用户手指拖动的状态
                    try {
                        if (getContext() != null)
                            GlideRequests.with(getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A fling continues scrolling after the finger lifts, so requests stay paused here
                // as well.
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // 松手后自动滚动
                    try {
                        if (getContext() != null)
                            GlideRequests.with(getContext()).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Holds the accessors for the static flag. Its only instance is XRecycleView.Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        public final boolean getMScrollSmooth() {
            return XRecycleView.mScrollSmooth;
        }

        public final void setMScrollSmooth(boolean state) {
            XRecycleView.mScrollSmooth = state;
        }
    }
}
