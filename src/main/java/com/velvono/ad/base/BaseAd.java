/*
 * Base class for ad providers. Each subclass supplies its name, init, banner, interstitial, splash
 * and native calls and its factory registration, while this class holds the key info and priority
 * that are set from outside. available counts an ad as usable only when its key info has a
 * non-empty id, and noKeysInfo turns that test into a guard that reports failure through the
 * callback. By default the app wall and video calls fail at once with a fixed reason, and the
 * preload and release hooks do nothing, unless a subclass overrides them.
 */
package com.velvono.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.AdKeyInfo;
import com.velvono.data.info.adapter.RoleFactory;

public abstract class BaseAd {
    /**
     * This reason goes to Onfail from the default showAppWall and showVideo.
     */
    private final String FAIL_NO_ACTION = "no ad action";
    private AdKeyInfo KEYINFO;
    private int priority;

    public final boolean available() {
        CharSequence id;
        // Null key info, a null id or an empty id all give false. For example, an id of "abc"
        // gives true and "" gives false.
        if (this.KEYINFO != null) {
            AdKeyInfo adKeyInfo = this.KEYINFO;
            if (adKeyInfo != null) {
                id = adKeyInfo.getId();
            } else {
                id = null;
            }
            boolean isEmpty = true;
            if (!(id == null || id.length() == 0)) {
                isEmpty = false;
            }
            if (!isEmpty) {
                return true;
            }
        }
        return false;
    }

    public final String getFAIL_NO_ACTION() {
        return this.FAIL_NO_ACTION;
    }

    public final AdKeyInfo getKEYINFO() {
        return this.KEYINFO;
    }

    public abstract String getNAME();

    public abstract void getNativeADS(Activity activity, OnAdCallback onAdCallback, int count);

    public final int getPriority() {
        return this.priority;
    }

    public abstract void init(Context context, AdKeyInfo adKeyInfo);

    /**
     * Returns true when the caller should stop, so a subclass can write if (noKeysInfo(getNAME(),
     * "banner", cb)) return.
     */
    public final boolean noKeysInfo(String name, String methon, OnAdCallback onAdCallback) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(methon, "methon");
        if (available()) {
            return false;
        }
        // A null callback means the missing key is not reported, but the method still returns
        // true.
        if (onAdCallback != null) {
            // With methon "banner" the reason reads "request banner no kesinfo".
            onAdCallback.Onfail(name, "request " + methon + " no kesinfo");
        }
        return true;
    }

    public void preloadInterstitial(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public abstract void registerInFactory(RoleFactory roleFactory);

    public void releaseOnExist() {
    }

    public final void setKEYINFO(AdKeyInfo adKeyInfo) {
        this.KEYINFO = adKeyInfo;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * This default has no app wall and reports failure at once.
     */
    public void showAppWall(Activity activity, OnAdCallback onAdCallback) {
        Intrinsics.checkParameterIsNotNull(activity, "act");
        if (onAdCallback != null) {
            onAdCallback.Onfail(getNAME(), this.FAIL_NO_ACTION);
        }
    }

    public abstract void showBanner(Activity activity, ViewGroup viewGroup, OnAdCallback onAdCallback);

    public abstract void showInterstitial(Activity activity, OnAdCallback onAdCallback);

    public abstract void showSplash(Activity activity, ViewGroup viewGroup, OnAdCallback onAdCallback);

    public void showVideo(Activity activity, OnAdCallback onAdCallback) {
        Intrinsics.checkParameterIsNotNull(activity, "act");
        if (onAdCallback != null) {
            onAdCallback.Onfail(getNAME(), this.FAIL_NO_ACTION);
        }
    }
}
