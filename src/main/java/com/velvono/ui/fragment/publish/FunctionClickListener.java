/*
 * Adapts a one-argument Kotlin function to an Android click listener, passing the clicked view
 * through and discarding the function's result.
 */
package com.velvono.ui.fragment.publish;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class FunctionClickListener implements View.OnClickListener {
    private final Function1 callback;

    FunctionClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(view);
    }
}
