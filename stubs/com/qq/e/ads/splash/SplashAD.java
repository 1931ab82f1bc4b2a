// Stand-in for the Tencent GDT ad SDK's com.qq.e.ads.splash.SplashAD: it fetches on construction, never gets an ad,
// and tells its listener onNoAD on the main looper (the app then closes the splash).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener,
                    int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad fill")));
    }
}
