/*
 * Binds any element into a row that hides the main image and description and shows a preview view.
 * The preview is sized from Res.widthPer2(), with a height of 0.48 of that width. For IRole
 * elements, bind picks the preview URL and routes it through onLoadImgs, which loads with static
 * Glide options. Width, height and options are statics that all instances share through the
 * Companion.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.velvono.data.Res;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;
import com.velvono.glide.ImageLoader;

public class VideoViewHolder<T> extends AbsViewHolder<T> {

    public VideoViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(T element) {
        super.bind(element);
        ImageView imageView = getMImgView();
        if (imageView != null) imageView.setVisibility(View.GONE);
        imageView = getMPreview();
        if (imageView != null) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                lp.width = Companion.getMWidth();
                lp.height = Companion.getMHeight();
            }
        }
        TextView textView = getMDes();
        if (textView != null) textView.setVisibility(View.GONE);

        // Elements that are not IRole, or a holder without a preview view, get no image load.
        if ((element instanceof IRole) && getMPreview() != null) {
            // A non-empty cover wins; otherwise the first entry of imgs is used. With no cover and
            // an empty list nothing is loaded, and the preview keeps whatever it showed before.
            if (((IRole) element).getCover().length() == 0) {
                if (((IRole) element).getImgs().size() > 0) {
                    onLoadImgs(((IRole) element).getImgs().get(0), getMPreview());
                }
            } else {
                onLoadImgs(((IRole) element).getCover(), getMPreview());
            }
        }
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {

    }

    @Override
    public void onLoadImgs(String url, ImageView imageView) {
        ImageLoader.INSTANCE.load(url, imageView, Companion.getMRequestOptions());
    }

    public static final Companion Companion = new Companion();
    private static int mWidth = Res.INSTANCE.widthPer2();
    /**
     * This is initialized after mWidth, so with widthPer2() at 500 the height is (int) 240.0 =
     * 240.
     */
    private static int mHeight = (int) (Companion.getMWidth() * 0.48);
    private static RequestOptions mRequestOptions = ImageLoader.INSTANCE.defaultOptions();

    public static final class Companion {

        private Companion() {
        }

        public final int getMWidth() {
            return mWidth;
        }

        public final void setMWidth(int width) {
            mWidth = width;
        }

        public static int getMHeight() {
            return mHeight;
        }

        public final void setMHeight(int height) {
            mHeight = height;
        }

        public final RequestOptions getMRequestOptions() {
            return mRequestOptions;
        }

        public final void setMRequestOptions(RequestOptions requestOptions) {
            mRequestOptions = requestOptions;
        }
    }
}
