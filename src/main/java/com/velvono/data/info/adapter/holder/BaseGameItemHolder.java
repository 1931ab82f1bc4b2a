/*
 * Recycler view holder for game items whose data sits in a fastjson object on the item. Before the
 * base bind it copies name, cover and key from that JSON into the item, so the base binding sees
 * them. Afterwards it may show a price or a name_exif string in the description view. Avatars load
 * with static, shared crop-and-round request options. Subclasses may pre-fill fields and then call
 * this bind.
 */
package com.velvono.data.info.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velvono.util.JsonHelper;
import com.velvono.data.Res;
import com.velvono.data.info.BaseGameInfo;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.glide.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BaseGameItemHolder extends AbsViewHolder<BaseGameInfo> {
    public static final BaseGameItemHolder.Companion Companion = new BaseGameItemHolder.Companion();
    /**
     * Read once at class initialisation to build multi; setCorner later does not rebuild multi or
     * request.
     */
    private static int corner = Res.INSTANCE.corner();

    private static RequestOptions request;
    private static MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL));

    static {
        // Placed after multi's declaration, so getMulti returns the built transformation and not
        // null.
        request = new RequestOptions().transform(Companion.getMulti());
    }

    public BaseGameItemHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseGameInfo baseGameInfo) {
        // The three setters below must run before super.bind, which binds from the item's fields
        // rather than from the JSON.
        JSONObject mJSONObject = baseGameInfo.getMJSONObject();
        baseGameInfo.setName(JsonHelper.INSTANCE.getString(mJSONObject, "name"));
        baseGameInfo.setCover(JsonHelper.INSTANCE.getString(mJSONObject, "cover"));
        baseGameInfo.setKey(JsonHelper.INSTANCE.getString(mJSONObject, "key"));


        String desText;
        // After the base bind, the price and then name_exif may overwrite the description it set.
        super.bind(baseGameInfo);

        JSONObject priceJson = baseGameInfo.getMJSONObject();
        // fastjson getString returns null for a missing key. That null, or a null JSON object,
        // leaves the description exactly as super.bind left it.
        if (priceJson == null) {
            desText = null;
        } else {
            desText = priceJson.getString("price");
        }
        if (desText != null) {
            TextView mDes = getMDes();
            if (mDes != null) {
                mDes.setText(desText);
            }
            TextView mDes2 = getMDes();
            if (mDes2 != null) {
                mDes2.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the price step, so when both keys are present name_exif wins. For example,
        // price "9.99" and name_exif "Deluxe" leave "Deluxe" shown.
        JSONObject nameExifJson = baseGameInfo.getMJSONObject();
        if (nameExifJson == null) {
            desText = null;
        } else {
            desText = nameExifJson.getString("name_exif");
        }
        if (desText != null) {
            TextView mDes = getMDes();
            if (mDes != null) {
                mDes.setText(desText);
            }
            TextView mDes2 = getMDes();
            if (mDes2 != null) {
                mDes2.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Empty on purpose: this holder loads no image-list images, only the avatar.
     */
    @Override
    public void onLoadImgs(String url, ImageView imageView) {
    }

    @Override
    public void onLoadAvater(String url, ImageView imageView) {
        // Applies the shared centre-crop plus rounded-corner options to the avatar image.
        ImageLoader.INSTANCE.load(url, imageView, BaseGameItemHolder.Companion.getRequest());
    }

    public static final class Companion {
        private Companion() {
        }

        public final RequestOptions getRequest() {
            return BaseGameItemHolder.request;
        }

        public final void setRequest(RequestOptions requestOptions) {
            BaseGameItemHolder.request = requestOptions;
        }

        public final int getCorner() {
            return BaseGameItemHolder.corner;
        }

        public final void setCorner(int corner) {
            BaseGameItemHolder.corner = corner;
        }

        public final MultiTransformation<Bitmap> getMulti() {
            return BaseGameItemHolder.multi;
        }

        /**
         * Changes only the stored transformation; request keeps its old one until setRequest is
         * called.
         */
        public final void setMulti(MultiTransformation<Bitmap> multiTransformation) {
            BaseGameItemHolder.multi = multiTransformation;
        }
    }
}
