// Stand-in for android.support.v7.widget.DefaultItemAnimator (support recyclerview-v7, not served here):
// RecyclerView's default animator; runs no animation in this stand-in.
package android.support.v7.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
