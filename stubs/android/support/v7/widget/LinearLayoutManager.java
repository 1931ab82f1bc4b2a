// Stand-in for android.support.v7.widget.LinearLayoutManager (support recyclerview-v7, not served here):
// items one after another, vertically (a column) or horizontally (a row).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /**
     * The attributes are ignored, so this always gives a vertical, non-reversed list; the library
     * reads orientation, reverse layout and stack-from-end from the XML attributes.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, VERTICAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    /**
     * Unlike the library, this does not request a new layout, so the change shows only at the next
     * layout pass.
     */
    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return firstVisible(false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return firstVisible(true);
    }

    public int findLastVisibleItemPosition() {
        return lastVisible(false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return lastVisible(true);
    }

    /**
     * The offset is ignored, so the item goes where scrollToPosition puts it; the library places
     * it offset pixels from the start edge.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        scrollToPosition(position);
    }
}
