// Stand-in for com.yuyh.library.imgsel.a_2 = ISNav of yuyh ImageSelector (shrunk): nG() getInstance,
// a(imageLoader) init, a(source, config, requestCode) toListActivity: starts the picking activity for a result from
// an Activity or a (support or framework) Fragment; the chosen paths come back in the extra "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.c.c_2;
import com.yuyh.library.imgsel.d.b_2;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class a_2 {
    private static a_2 instance;
    private c_2 imageLoader;

    public static a_2 nG() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) instance = new a_2();
            }
        }
        return instance;
    }

    /** init(imageLoader) */
    public void a(c_2 loader) {
        this.imageLoader = loader;
    }

    /** displayImage through the loader given to init */
    public void displayImage(Context context, String path, android.widget.ImageView imageView) {
        imageLoader.a(context, path, imageView);
    }

    /** toListActivity(source, config, requestCode) */
    public void a(Object source, b_2 config, int reqCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intentFor(activity, config), reqCode);
        } else if (source instanceof android.support.v4.app.Fragment) {
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) source;
            fragment.startActivityForResult(intentFor(fragment.getActivity(), config), reqCode);
        } else if (source instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) source;
            fragment.startActivityForResult(intentFor(fragment.getActivity(), config), reqCode);
        }
    }

    private static Intent intentFor(Context context, b_2 config) {
        Intent intent = new Intent(context, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        return intent;
    }
}
