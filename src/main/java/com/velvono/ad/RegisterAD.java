/*
 * Keeps one process-wide list of ad providers in a static field and has each one register with a
 * role factory. register builds the list from the ad manager on its first call, or after the list
 * has been set to null, and later calls reuse it. The accessors on INSTANCE read and replace that
 * same static list.
 */
package com.velvono.ad;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.ad.base.AdMgr;
import com.velvono.ad.base.BaseAd;
import com.velvono.ad.exclude.GdtAd;
import com.velvono.data.info.adapter.RoleFactory;

import java.util.ArrayList;

public final class RegisterAD {
    public static final RegisterAD INSTANCE = new RegisterAD();
    private static ArrayList<BaseAd> mAdList;

    private RegisterAD() {
    }

    public final ArrayList<BaseAd> getMAdList() {
        return mAdList;
    }

    public static void init() {
        // Touches the companion so the GDT ad class gets loaded.
        GdtAd.Companion companion = GdtAd.Companion;
    }

    public static void register(RoleFactory roleFactory) {
        Intrinsics.checkParameterIsNotNull(roleFactory, "factory");
        // The list is created once here. setMAdList can swap it out, or set it to null so that the
        // next call rebuilds it.
        if (mAdList == null) {
            mAdList = AdMgr.INSTANCE.createAdList();
        }
        ArrayList<BaseAd> adList = mAdList;
        // If the ad manager gave back null, no ad registers and the call returns quietly.
        if (adList != null) {
            for (BaseAd ad : adList) {
                ad.registerInFactory(roleFactory);
            }
        }
    }

    public final void setMAdList(ArrayList<BaseAd> adList) {
        mAdList = adList;
    }
}
