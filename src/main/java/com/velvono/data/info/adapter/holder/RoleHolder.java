/*
 * Holder for role items that keeps the image-holder base binding as is. It loads no image-list
 * images and loads the avatar with the plain loader call.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.velvono.data.info.base.AbsImageViewHolder;
import com.velvono.data.info.base.IRole;
import com.velvono.glide.ImageLoader;

public final class RoleHolder extends AbsImageViewHolder<IRole> {
    public RoleHolder(View view) {
        super(view);
    }

    @Override
    public void bind(IRole element) {
        // Adds nothing to the base binding.
        super.bind(element);
    }

    @Override
    public void onLoadImgs(String url, ImageView imageView) {
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {
        // Plain loadImage, without the crop-and-round options used by the ad holder's avatars.
        ImageLoader.INSTANCE.loadImage(url, imageView);
    }
}
