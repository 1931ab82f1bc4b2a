package com.velvono.ui.view;

import android.view.View;
import android.widget.AbsoluteLayout;

import kotlin.jvm.internal.Ref;

// Adds and removes a throwaway view so the parent lays itself out again
final class ViewFlushRunnable implements Runnable {
    final AbsoluteLayout parent;
    final Ref.ObjectRef<View> holder;

    ViewFlushRunnable(AbsoluteLayout absoluteLayout, Ref.ObjectRef<View> viewRef) {
        parent = absoluteLayout;
        holder = viewRef;
    }

    @Override
    public final void run() {
        // addView and removeView each request a layout, so the parent picks up its new height. The
        // view must have no parent yet, or addView throws.
        this.parent.addView(this.holder.element);
        this.parent.removeView(this.holder.element);
    }
}
