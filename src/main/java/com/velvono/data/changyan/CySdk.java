/*
 * Sets up the Changyan comment SDK and keeps the activity and the SDK instance in static fields
 * for other code to use. init must run before getACTIVITY, which throws while no activity has been
 * stored. init stores the activity, registers the app with the SDK and fetches its instance, and
 * then initialises user info through LoginAPI even if registration failed.
 */
package com.velvono.data.changyan;

import android.annotation.SuppressLint;
import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import com.sohu.cyan.android.sdk.api.Config;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;

/**
 * Silences the lint warning about an Activity in a static field. The stored activity stays
 * referenced until it is replaced.
 */
@SuppressLint({"StaticFieldLeak"})
public final class CySdk {
    public static Activity ACTIVITY;
    public static final CySdk INSTANCE = new CySdk();
    public static CyanSdk INSTENCE;

    private CySdk() {
    }

    public final Activity getACTIVITY() {
        Activity activity = ACTIVITY;
        // The method throws instead of returning null, which flags any use before init or
        // setACTIVITY.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ACTIVITY");
        }
        return activity;
    }

    public final CyanSdk getINSTENCE() {
        return INSTENCE;
    }

    public final void init(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "ctx");
        ACTIVITY = activity;
        try {
            CyanSdk.register(activity, "YOUR_CYAN_APP_ID", "YOUR_CYAN_APP_KEY", "", new Config());
            INSTENCE = CyanSdk.getInstance(activity);
        } catch (CyanException e) {
            e.printStackTrace();
        }
        LoginAPI.INSTANCE.initUserInfo();
    }

    public final void setACTIVITY(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "<set-?>");
        ACTIVITY = activity;
    }

    public final void setINSTENCE(CyanSdk cyanSdk) {
        INSTENCE = cyanSdk;
    }
}
