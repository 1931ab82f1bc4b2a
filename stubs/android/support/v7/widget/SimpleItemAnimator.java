// Stand-in for android.support.v7.widget.SimpleItemAnimator (support recyclerview-v7, not served here).
// The stand-in RecyclerView animates nothing; the flag is kept for whoever reads it.
package android.support.v7.widget;

/**
 * The flag is only stored here; appcompat reads it when deciding on change animations.
 */
public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
