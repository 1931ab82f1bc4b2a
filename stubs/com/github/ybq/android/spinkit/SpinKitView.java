// Stand-in for com.github.ybq.android.spinkit.SpinKitView (ybq Android-SpinKit): a spinning "loading" indicator,
// here the framework's indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.progressBarStyle : defStyleAttr);
        setIndeterminate(true);
    }
}
