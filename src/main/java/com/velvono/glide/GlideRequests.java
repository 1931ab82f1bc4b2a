/*
 * Static entry points that obtain Glide's request manager for a Context or support Fragment, cast
 * it to GlideRequestManager, or return the Glide singleton.
 */
package com.velvono.glide;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideRequests {

    public static GlideRequestManager with(Context context) {
        return (com.velvono.glide.GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return (com.velvono.glide.GlideRequestManager) Glide.with(fragment);
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

}
