/*
 * Adapts a one-argument function to a click listener, passing the clicked View to the function.
 */
package com.velvono.ui.base;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class LambdaClickListener implements View.OnClickListener {
    private final kotlin.jvm.functions.Function1 action;


    LambdaClickListener(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        // The result is thrown away, but a null result makes this check throw, so action must
        // return a non-null value such as Unit.
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(it), "invoke(...)");
    }
}
