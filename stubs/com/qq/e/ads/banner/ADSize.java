// Stand-in for the Tencent GDT ad SDK's com.qq.e.ads.banner.ADSize.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
