/*
 * Binds a CommentInfo into a row whose avatar image is drawn at a fixed size, shows a rename
 * prompt when LoginAPI asks for one, and shows or hides the reply count. Size and Glide options
 * live in static fields reached through the Companion, so every instance shares them. bind writes
 * that size into the image view's layout params, and onLoadAvater loads with options already
 * overridden to the same size, so the view and the requested bitmap match.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.bumptech.glide.request.RequestOptions;
import com.velvono.data.Res;
import com.velvono.data.changyan.LoginAPI;
import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.glide.ImageLoader;
import com.velvono.ui.fragment.MainSettingFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;

public class TopicViewHolder extends AbsViewHolder<CommentInfo> {

    public TopicViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(CommentInfo commentInfo) {
        super.bind(commentInfo);
        ImageView imageView = getMImgView();
        if (imageView != null) {
            // The layout params are changed in place. When the view has no layout params, sizing
            // is skipped and the view keeps whatever size its layout gives it.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                lp.width = Companion.getMWidth();
                lp.height = Companion.getMHeight();
            }
        }
        if (LoginAPI.INSTANCE.needRename(commentInfo)) {
            TextView textView = getMReName();
            if (textView != null) textView.setVisibility(View.VISIBLE);
            textView = getMReName();
            // opens the settings screen with its default arguments
            if (textView != null) textView.setOnClickListener(v -> FragmentHolder.INSTANCE.startChildFragment(MainSettingFragment.Companion.newInstance(false)));
        } else {
            TextView textView = getMReName();
            if (textView != null) textView.setVisibility(View.GONE);
        }

        // Praise count and description are hidden on every bind, whatever the comment holds.
        TextView textView = getMPriseCount();
        if (textView != null) textView.setVisibility(View.GONE);
        textView = getMDes();
        if (textView != null) textView.setVisibility(View.GONE);
        CharSequence replyCount = commentInfo.getReplyCount();
        // A null, empty or whitespace-only reply count hides the counter. For example, "  " hides
        // it while "3" shows it.
        if (replyCount == null || StringsKt.isBlank(replyCount)) {
            textView = getMReplayCount();
            if (textView != null) textView.setVisibility(View.GONE);
        } else {
            textView = getMReplayCount();
            if (textView != null) textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {
        ImageLoader.INSTANCE.load(url, imageView, Companion.getMRequestOptions());
    }

    @Override
    public void onLoadImgs(String url, ImageView imageView) {

    }

    public static final Companion Companion = new Companion();
    /**
     * Static initializers run in textual order, so mWidth must be set before mHeight reads it
     * through the Companion. With widthPer4() at 400, mWidth is 320 and mHeight is (int) 198.4 =
     * 198.
     */
    private static int mWidth = (int) (Res.INSTANCE.widthPer4() * 0.8);
    private static int mHeight = (int) (Companion.getMWidth() * 0.62);
    /**
     * The override is computed once at class load. Later setMWidth or setMHeight calls resize the
     * view but not the requested bitmap unless setMRequestOptions is also called.
     */
    private static RequestOptions mRequestOptions = ImageLoader.INSTANCE.defaultOptions().override(Companion.getMWidth(), Companion.getMHeight());
    public static final class Companion {

        private Companion() {
        }

        public final int getMWidth() {
            return mWidth;
        }

        public final void setMWidth(int width) {
            mWidth = width;
        }

        public final int getMHeight() {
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
