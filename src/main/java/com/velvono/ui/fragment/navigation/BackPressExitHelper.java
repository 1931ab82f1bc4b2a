/*
 * Double-press-to-exit. The first back press records the time and shows a hint toast; a second
 * press within 2000 ms marks the app as exiting and finishes the activity.
 */
package com.velvono.ui.fragment.navigation;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.common.R;
import com.velvono.ui.AppExitController;

public final class BackPressExitHelper {
    private final long exitInterval = 2000;
    private long lastBackPressTime;

    public final void onBackPressed(FragmentActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Example: a press at t=10000 stores 10000; a press at 11500 gives 1500 < 2000, so the app
        // exits. A press at 12500 instead gives 2500, which shows the toast again and restarts the
        // window at 12500.
        if (System.currentTimeMillis() - lastBackPressTime < exitInterval) {
            // The exiting flag is set before finish so that it is already true while the activity
            // closes.
            AppExitController.setAppExiting(true);
            activity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast toast = Toast
                    .makeText(activity, R.string.hint_exit_app, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
