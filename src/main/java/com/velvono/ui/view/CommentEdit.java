/*
 * A view group whose attribute constructor reads the sendImg styled attribute, with a default of
 * true. It then recycles the typed array.
 */
package com.velvono.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvono.common.R;

import kotlin.jvm.internal.Intrinsics;

public final class CommentEdit extends ViewGroup {

    public CommentEdit(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public CommentEdit(Context context, AttributeSet attrs) {
        // Delegating first runs the context null check before any attribute is read.
        this(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommentEdit);
        array.getBoolean(R.styleable.CommentEdit_sendImg, true);
        // After recycling, the typed array returns to a shared pool and must not be touched again.
        array.recycle();
    }

    private final void initView(Context context) {
        // Inflates the layout and attaches it as children of this group.
        LayoutInflater.from(context).inflate(R.layout.view_coordinator_tablayout, this, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
