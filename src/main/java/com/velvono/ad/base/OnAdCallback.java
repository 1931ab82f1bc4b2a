/*
 * Callback that an ad request reports to: success, or failure with the ad's name and a reason. It
 * also carries a list of native ad results, which starts empty and cannot be set to null because
 * the setter checks for it.
 */
package com.velvono.ad.base;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.AdInfo;

import java.util.ArrayList;

public abstract class OnAdCallback {
    private ArrayList<AdInfo> mNaviteAds = new ArrayList<>();

    public abstract void OnSucceed();

    public abstract void Onfail(String adName, String reason);

    public final ArrayList<AdInfo> getMNaviteAds() {
        return this.mNaviteAds;
    }

    public final void setMNaviteAds(ArrayList<AdInfo> mNaviteAds) {
        Intrinsics.checkParameterIsNotNull(mNaviteAds, "<set-?>");
        this.mNaviteAds = mNaviteAds;
    }
}
