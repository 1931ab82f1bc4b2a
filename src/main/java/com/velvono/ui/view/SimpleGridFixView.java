/*
 * Positions the children of an AbsoluteLayout in a grid of maxCount columns. A parent must first
 * be set through bingParent or setMParentViewGroup; without one, addView and refresh do nothing.
 * Each child's cell comes from its index, with column index % maxCount and row index / maxCount.
 * Only children implementing onLayoutDone are positioned, and only once their layout callback
 * fires, because their width and height are needed. The callback also moves the bound last button
 * next to the view just placed. For the final child, it grows the parent's height to fit the rows.
 */
package com.velvono.ui.view;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.velvono.data.Res;
import com.zyyoona7.lib.LogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SimpleGridFixView {
    /**
     * Column count. It must be non-zero because updatePos divides by it.
     */
    private int maxCount = 6;
    private View mLastView;
    private AbsoluteLayout mParentViewGroup;
    /**
     * Gap in pixels between cells, used both horizontally and vertically.
     */
    private int mGap = Res.INSTANCE.dimen2px(com.velvono.common.R.dimen.dp_2);
    /**
     * Horizontal padding for each side, subtracted twice in mDisplayWith.
     */
    private int mParentPadding = Res.INSTANCE.listPadding();

    public final void addView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (mParentViewGroup != null) {
            AbsoluteLayout absoluteLayout = mParentViewGroup;
            absoluteLayout.addView(view);
            // The new view is the last child, so its index is childCount - 1. For example, the
            // fourth view added gets index 3.
            updatePos(view, absoluteLayout.getChildCount() - 1);
        }
    }

    /**
     * Parks the button at the top-left corner until a placed view moves it. Passing null unbinds
     * it.
     */
    public final void bingLastBtn(View view) {
        mLastView = view;
        if (view != null) {
            view.setX(0.0f);
            view.setY(0.0f);
        }
    }

    public final void bingParent(AbsoluteLayout absoluteLayout) {
        mParentViewGroup = absoluteLayout;
    }

    public final int getMParentPadding() {
        return mParentPadding;
    }

    public final void setMParentPadding(int mParentPadding) {
        this.mParentPadding = mParentPadding;
    }

    public final int getMGap() {
        return mGap;
    }

    public final void setMGap(int mGap) {
        this.mGap = mGap;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final void setMParentViewGroup(AbsoluteLayout absoluteLayout) {
        mParentViewGroup = absoluteLayout;
    }

    public final AbsoluteLayout getMParentViewGroup() {
        return mParentViewGroup;
    }

    public final void updatePos(View view, int index) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Ref.IntRef posX = new Ref.IntRef();

        // Worked example with maxCount 6: index 8 gives column 2 and row 1.
        posX.element = index % maxCount;

        Ref.IntRef posY = new Ref.IntRef();

        posY.element = index / maxCount;

        // Views without the onLayoutDone callback are left where they are.
        if (view instanceof onLayoutDone) {
            // Runs once the view has been laid out: places it in the grid, moves the last button
            // behind it and grows the parent to fit the rows
            final class PositionUpdater extends Lambda implements Function0 {
                final View targetView;
                final Ref.IntRef posX;
                final Ref.IntRef posY;
                final int index;

                PositionUpdater(View targetView, Ref.IntRef posX, Ref.IntRef posY, int index) {
                    super(0);
                    this.targetView = targetView;
                    this.posX = posX;
                    this.posY = posY;
                    this.index = index;
                }

                @Override
                public Object invoke() {
                    placeInGrid();
                    return Unit.INSTANCE;
                }

                public final void placeInGrid() {
                    // Cell size is taken from this view alone. For example, width 100, gap 4 and
                    // column 2 give x = 208.
                    targetView.setX(posX.element * targetView.getWidth() + posX.element * SimpleGridFixView.this.getMGap());
                    targetView.setY(posY.element * targetView.getHeight() + posY.element * SimpleGridFixView.this.getMGap());
                    View lastView = SimpleGridFixView.this.mLastView;
                    if (lastView != null) {
                        // Places the last button one gap to the right of this view, on the same
                        // row.
                        lastView.setX(targetView.getX() + targetView.getWidth() + SimpleGridFixView.this.getMGap());
                        lastView.setY(targetView.getY());
                    }
                    AbsoluteLayout parent = SimpleGridFixView.this.getMParentViewGroup();
                    if (parent != null) {
                        // The height covers rows 0 to posY plus the gaps between them. For
                        // example, height 100, gap 4 and row 1 give 204.
                        int height = targetView.getHeight() * (posY.element + 1) + posY.element * SimpleGridFixView.this.getMGap();
                        // Only the callback of the current last child resizes the parent, and only
                        // when the height actually differs.
                        if (parent.getLayoutParams().height != height
                                && index == parent.getChildCount() - 1) {
                            LogsKt.logd("set height = " + height, "");
                            parent.getLayoutParams().height = height;
                            Ref.ObjectRef<View> holder = new Ref.ObjectRef<>();
                            holder.element = new View(parent.getContext());
                            // Runs 50 ms later on the parent, using a fresh view created for this
                            // one resize.
                            parent.postDelayed(new ViewFlushRunnable(parent, holder), 50L);
                        }
                    }
                }
            }
            ((onLayoutDone) view).setOnLayoutDone(new PositionUpdater(view, posX, posY, index));
        }
    }

    public final int mDisplayWith() {
        // Usable width is the screen width minus padding on both sides. For example, 1080 with
        // padding 24 gives 1032.
        return Res.INSTANCE.displayWidth() - mParentPadding * 2;
    }

    /**
     * Implemented by child views that signal when their layout is done. updatePos stores its
     * positioning callback through setOnLayoutDone.
     */
    public interface onLayoutDone {
        Function0<Unit> getOnLayoutDone();

        void setOnLayoutDone(Function0<Unit> listener);
    }

    public final void refresh() {
        AbsoluteLayout absoluteLayout = mParentViewGroup;
        if (absoluteLayout != null) {
            int count = absoluteLayout.getChildCount();
            // Walks from the last child downward, so a removal never shifts indexes still to be
            // visited. For example, removing index 4 leaves 0 to 3 unchanged.
            for (int i = 0; i < count; i++) {
                int index = count - 1 - i;
                int visibility = absoluteLayout.getChildAt(index).getVisibility();
                // Both INVISIBLE and GONE children are removed.
                if (visibility != View.VISIBLE) {
                    absoluteLayout.removeViewAt(index);
                }
            }
        }

        AbsoluteLayout viewGroup = mParentViewGroup;

        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Reassigning indexes after the removals closes the gaps that the removed views
                // left.
                updatePos(viewGroup.getChildAt(i), i);
            }
        }

    }
}
