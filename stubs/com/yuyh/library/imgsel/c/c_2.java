// Stand-in for com.yuyh.library.imgsel.c.c_2 = common.ImageLoader of yuyh ImageSelector (shrunk):
// a(context, path, imageView) = displayImage, shows the image file at path in the view.
package com.yuyh.library.imgsel.c;

import android.content.Context;
import android.widget.ImageView;

public interface c_2 {
    void a(Context context, String path, ImageView imageView);
}
