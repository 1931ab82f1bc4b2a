// Stand-in for me.yokeyword.fragmentation.Fragmentation and its FragmentationBuilder (YoKeyword's Fragmentation 1.x,
// not served here): Fragmentation.builder().stackViewMode(mode).debug(debug).install().
// The stack view (a floating bubble showing the fragment stack) only shows in debug mode, which the app leaves off.
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    static volatile Fragmentation INSTANCE;

    private final boolean mDebug;
    private final int mMode;

    Fragmentation(FragmentationBuilder builder) {
        mDebug = builder.debug;
        mMode = mDebug ? builder.mode : NONE;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        boolean debug;
        int mode;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Makes the default setup; without debug the stack view mode is NONE. */
        public Fragmentation install() {
            INSTANCE = new Fragmentation(this);
            return INSTANCE;
        }
    }
}
