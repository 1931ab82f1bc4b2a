package com.velvono.ad.base;

import b.e.b.j;
import b.g_2;

import com.velvono.data.info.AdInfo;

import java.util.ArrayList;

@g_2
public abstract class OnAdCallback {
    private ArrayList<AdInfo> mNaviteAds = new ArrayList<>();

    public abstract void OnSucceed();

    public abstract void Onfail(String adName, String reason);

    public final ArrayList<AdInfo> getMNaviteAds() {
        return this.mNaviteAds;
    }

    public final void setMNaviteAds(ArrayList<AdInfo> mNaviteAds) {
        j.e(mNaviteAds, "<set-?>");
        this.mNaviteAds = mNaviteAds;
    }
}
