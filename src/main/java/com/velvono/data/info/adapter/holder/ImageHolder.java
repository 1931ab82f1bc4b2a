/*
 * Image holder that binds like the image base holder, then stretches its image view to the
 * parent's width.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvono.data.info.ImageInfo;
import com.velvono.data.info.base.AbsImageViewHolder;

public final class ImageHolder extends AbsImageViewHolder<ImageInfo> {
    public ImageHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ImageInfo imageInfo) {
        // The base bind runs first so the image view exists and is cached before its layout params
        // are changed.
        super.bind(imageInfo);
        ImageView mImgView = getMImgView();
        if (mImgView != null) {
            ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
            if (layoutParams != null) {
                // Changes the existing params object in place, and only when the view already has
                // params.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }
}
