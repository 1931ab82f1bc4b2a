/*
 * Manages one ImmersionBar per helper for status-bar styling. bindActivity creates the bar once,
 * applyImmersion configures and initialises it, and destory releases it. Calls made before
 * bindActivity skip the bar entirely but still dispatch the night-mode setting.
 */
package com.velvono.ui.fragment.navigation;

import android.app.Activity;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import com.gyf.barlibrary.ImmersionBar;
import com.velvono.common.R;
import com.velvono.data.GlobeSetting;

public final class ImmersionBarHelper {
    private ImmersionBar immersionBar;

    /**
     * Mask bit 1 forces statusColor to true and bit 2 forces statusBarDarkFont to true. For
     * example, mask 3 calls applyImmersion(true, true).
     */
    public static void applyImmersion$default(ImmersionBarHelper helper, boolean statusColor, boolean statusBarDarkFont, int mask, Object marker) {
        if ((mask & 1) != 0) {
            statusColor = true;
        }
        if ((mask & 2) != 0) {
            statusBarDarkFont = true;
        }
        helper.applyImmersion(statusColor, statusBarDarkFont);
    }

    public final void destory() {
        ImmersionBar immersionBar = this.immersionBar;
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public final void applyImmersion(boolean statusColor, boolean statusBarDarkFont) {
        ImmersionBar immersionBar = this.immersionBar;
        if (immersionBar != null) {
            // The bar is made transparent without fitting system windows, with light status icons,
            // and with the keyboard resizing the layout and starting hidden.
            immersionBar.fitsSystemWindows(false).statusBarDarkFont(false).transparentStatusBar().keyboardEnable(true,
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // A false flag sets the status bar to colorActionBar instead of leaving it
            // transparent.
            if (!statusBarDarkFont) {
                immersionBar.statusBarColor(R.color.colorActionBar);
            }
            // init applies everything configured above, so it must come after those calls.
            immersionBar.init();
        }
        // Runs on every call, even when no bar is bound.
        GlobeSetting.INSTANCE.getMNightMode().dispatch();
    }

    public final ImmersionBarHelper bindActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A later bind with another activity keeps the first bar.
        if (this.immersionBar == null) {
            this.immersionBar = ImmersionBar.with(activity);
        }
        return this;
    }
}
