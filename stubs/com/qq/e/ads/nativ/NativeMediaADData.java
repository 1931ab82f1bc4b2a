// Stand-in for the Tencent GDT ad SDK's com.qq.e.ads.nativ.NativeMediaADData: one native (image or video) ad. None is
// ever handed out, since no ad is filled. The app status is the field APPStatus, the name Kotlin reads
// (0 download, 1 open, 2 update, 4 downloading, 8 install, 16 failed).
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

public abstract class NativeMediaADData {
    public int APPStatus;

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getIconUrl();

    public abstract String getImgUrl();

    public abstract List<String> getImgList();

    public abstract int getAdPatternType();

    public abstract boolean isAPP();

    public abstract int getProgress();

    public abstract void onExposured(View view);

    public abstract void onClicked(View view);

    public abstract void bindView(MediaView view, boolean useDefaultController);

    public abstract void play();

    public abstract void preLoadVideo();
}
