/*
 * Holder for button-style role items: it shows only the element's name. The name and image views
 * are found on the first bind and cached, and image loading is left to onLoadAvater.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.common.R;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;
import com.velvono.glide.ImageLoader;

public final class ButtonHolder extends AbsViewHolder<IRole> {
    public ButtonHolder(View view) {
        super(view);
    }

    @Override
    public void bind(IRole element) {
        if (getMName() == null) {
            // The image view is cached here, but bind itself loads no image; only the name text is
            // set.
            setMName((TextView) this.itemView.findViewById(R.id.name));
            setMImgView((ImageView) this.itemView.findViewById(R.id.img));
        }
        TextView mName = getMName();
        if (mName != null) {
            mName.setText(element.getName());
        }
    }

    /**
     * Empty, so no image-list images are loaded for buttons.
     */
    @Override
    public void onLoadImgs(String url, ImageView imageView) {
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {
        // Plain load with no shared request options.
        ImageLoader.INSTANCE.loadImage(url, imageView);
    }
}
