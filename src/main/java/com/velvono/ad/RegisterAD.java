package com.velvono.ad;

import b.e.b.j;
import b.g_2;

import com.velvono.ad.base.AdMgr;
import com.velvono.ad.base.BaseAd;
import com.velvono.ad.exclude.GdtAd;
import com.velvono.data.info.adapter.RoleFactory;

import java.util.ArrayList;

@g_2
public final class RegisterAD {
    public static final RegisterAD INSTANCE = new RegisterAD();
    private static ArrayList<BaseAd> mAdList;

    private RegisterAD() {
    }

    public final ArrayList<BaseAd> getMAdList() {
        return mAdList;
    }

    public final void init() {
        // Touches the companion so the GDT ad class gets loaded.
        GdtAd.Companion companion = GdtAd.Companion;
    }

    public final void register(RoleFactory roleFactory) {
        j.e(roleFactory, "factory");
        if (mAdList == null) {
            mAdList = AdMgr.INSTANCE.createAdList();
        }
        ArrayList<BaseAd> adList = mAdList;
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
