/*
 * Binds an article with the video holder's binding, then hides the play button so it looks like a
 * plain article entry.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;

import com.velvono.common.R;
import com.velvono.data.info.ArticleInfo;

public final class ArticleViewHolder extends VideoViewHolder<ArticleInfo> {
    public ArticleViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ArticleInfo articleInfo) {
        super.bind(articleInfo);
        // The lookup runs after super.bind, so the button is hidden after the parent binding has
        // run; the null check lets layouts without this view work.
        View playVideo = this.itemView.findViewById(R.id.play_video);
        if (playVideo != null) {
            playVideo.setVisibility(View.GONE);
        }
    }
}
