// Stand-in for me.yokeyword.fragmentation.ISupportFragment (YoKeyword's Fragmentation 1.x, not served here):
// what a Fragmentation page answers to.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Back press: true when the page handled it; false lets its parent, then the activity, handle it. */
    boolean onBackPressedSupport();
}
