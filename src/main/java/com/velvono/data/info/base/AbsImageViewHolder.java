/*
 * Base holder for image rows: avatar loading does nothing, and image loads go through ImageLoader
 * with one static RequestOptions shared by every instance and subclass. The options start null and
 * are filled in by the first onLoadImgs call. Setting them through the Companion before that call
 * means the default is never created.
 */
package com.velvono.data.info.base;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.velvono.glide.ImageLoader;

public abstract class AbsImageViewHolder<T> extends AbsViewHolder<T> {

    public AbsImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T t) {
        super.bind(t);
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {

    }

    @Override
    public void onLoadImgs(String url, ImageView imageView) {
        // options are created lazily on the first image load
        if (Companion.getMRequestOptions() == null) {
            Companion.setMRequestOptions(ImageLoader.INSTANCE.options(0, 0));
        }
        // A later setMRequestOptions(null) makes the next load rebuild the default options.
        ImageLoader.INSTANCE.load(url, imageView, Companion.getMRequestOptions());
    }

    public static final Companion Companion = new Companion();
    private static RequestOptions mRequestOptions;
    public static final class Companion {

        private Companion() {
        }

        public final RequestOptions getMRequestOptions() {
            return mRequestOptions;
        }

        public final void setMRequestOptions(RequestOptions requestOptions) {
            mRequestOptions = requestOptions;
        }
    }
}
