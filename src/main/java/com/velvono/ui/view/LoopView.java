/*
 * Banner carousel typed to PlayLoopViewInfo items. Each constructor chains down to the
 * three-argument one, which passes through to MZBannerView and requires a non-null context.
 */
package com.velvono.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velvono.data.info.adapter.holder.PlayLoopViewHolder;
import com.zhouwei.mzbanner.MZBannerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoopView extends MZBannerView<PlayLoopViewHolder.PlayLoopViewInfo> {

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoopView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public LoopView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attributeSet to null, and bit 4 drops defStyleAttr to 0. For
        // example, mask 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
