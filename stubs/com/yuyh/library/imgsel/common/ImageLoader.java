// Stand-in for com.yuyh.library.imgsel.common.ImageLoader of yuyh ImageSelector:
// displayImage(context, path, imageView) shows the image file at path in the view.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
