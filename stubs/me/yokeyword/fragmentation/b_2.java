// Stand-in for me.yokeyword.fragmentation.Fragmentation and its FragmentationBuilder, shrunk as
// me.yokeyword.fragmentation.b_2 (YoKeyword's Fragmentation 1.x, not served here):
// pj() = builder(), bD(mode) = stackViewMode(mode), am(debug) = debug(debug), pk() = install().
// The stack view (a floating bubble showing the fragment stack) only shows in debug mode, which the app leaves off.
package me.yokeyword.fragmentation;

public class b_2 {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    static volatile b_2 INSTANCE;

    private boolean mDebug;
    private int mMode = NONE;

    /** builder() */
    public static b_2 pj() {
        return new b_2();
    }

    /** stackViewMode(mode) */
    public b_2 bD(int mode) {
        mMode = mode;
        return this;
    }

    /** debug(debug) */
    public b_2 am(boolean debug) {
        mDebug = debug;
        return this;
    }

    /** install(): becomes the default setup; without debug the stack view mode is NONE. */
    public b_2 pk() {
        if (!mDebug) mMode = NONE;
        INSTANCE = this;
        return this;
    }
}
