/*
 * Holder for block titles: it binds the title text and loads the cover image only when a cover is
 * present. The name and image views are looked up on the first bind and cached in the base holder.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvono.common.R;
import com.velvono.data.info.BlockTitleInfo;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.glide.ImageLoader;

public final class BlockTitleHolder extends AbsViewHolder<BlockTitleInfo> {

    public BlockTitleHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BlockTitleInfo blockTitleInfo) {
        // Both views are found only when no name view is cached yet, so later binds of the same
        // holder skip findViewById.
        if (getMName() == null) {
            setMName((TextView) this.itemView.findViewById(R.id.name));
            setMImgView((ImageView) this.itemView.findViewById(R.id.img));
        }
        TextView mName = getMName();
        if (mName != null) {
            mName.setText(blockTitleInfo.getName());
        }

        // getCover must be non-null, since length() is called on it; an empty cover or a missing
        // image view skips the load.
        if (blockTitleInfo.getCover().length() > 0 && getMImgView() != null) {
            onLoadAvater(blockTitleInfo.getCover(), getMImgView());
        }
    }

    @Override
    public void onLoadImgs(String url, ImageView imageView) {
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {
        // Uses loadImage with no extra request options, unlike the game and ad holders' rounded
        // loads.
        ImageLoader.INSTANCE.loadImage(url, imageView);
    }

}
