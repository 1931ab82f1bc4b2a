/*
 * Recycler view holder that shows a role item as an ad: it clears the element's content, then lets
 * the image-holder base bind it. The corner radius, the crop-and-round transformation and the
 * request options built from it are static, so every instance shares them. Avatars load with those
 * shared options, while other images use the loader's defaults. The Companion accessors read and
 * replace the shared values at run time.
 */
package com.velvono.data.info.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velvono.data.Res;
import com.velvono.data.info.base.AbsImageViewHolder;
import com.velvono.data.info.base.IRole;
import com.velvono.glide.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public final class AdMandiViewHolder extends AbsImageViewHolder<IRole> {
    public static final Companion Companion = new Companion();
    /**
     * Read once during class initialisation, and the rounded-corner transformation on the next
     * lines is built from it.
     */
    private static int corner = Res.INSTANCE.corner();
    private static RequestOptions request;
    /**
     * Centre-crops first and then rounds all four corners by the corner radius with zero margin;
     * the static block below turns it into the shared request options.
     */
    private static MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL));

    public AdMandiViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(IRole element) {
        // Blanks the element's content before the base bind, so no content text gets bound. The
        // element passed in is itself changed.
        element.setContent("");
        super.bind(element);
    }

    @Override
    public void onLoadImgs(String url, ImageView imageView) {
        // Loads with the loader's default request options
        ImageLoader.INSTANCE.load(url, imageView);
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {
        // Uses the shared crop-and-round options, so avatars differ from the plain loads in
        // onLoadImgs.
        ImageLoader.INSTANCE.load(url, imageView, Companion.getRequest());
    }

    public static final class Companion {
        private Companion() {
        }

        public final int getCorner() {
            return AdMandiViewHolder.corner;
        }

        /**
         * Only changes the stored radius; multi and request were already built from the old value
         * and are not rebuilt.
         */
        public final void setCorner(int corner) {
            AdMandiViewHolder.corner = corner;
        }

        public final RequestOptions getRequest() {
            return AdMandiViewHolder.request;
        }

        /**
         * Replaces the options used by every instance's next onLoadAvater call.
         */
        public final void setRequest(RequestOptions requestOptions) {
            AdMandiViewHolder.request = requestOptions;
        }

        public final MultiTransformation<Bitmap> getMulti() {
            return AdMandiViewHolder.multi;
        }

        /**
         * Does not update request, which keeps the transformation captured at class initialisation
         * until setRequest is also called.
         */
        public final void setMulti(MultiTransformation<Bitmap> multiTransformation) {
            AdMandiViewHolder.multi = multiTransformation;
        }
    }

    static {
        // Runs after multi is initialised, because static initialisers run in source order, so
        // getMulti is non-null here.
        request = new RequestOptions().transform(Companion.getMulti());
    }
}
