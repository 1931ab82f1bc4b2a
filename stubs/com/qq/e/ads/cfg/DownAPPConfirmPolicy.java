// Stand-in for the Tencent GDT ad SDK's com.qq.e.ads.cfg.DownAPPConfirmPolicy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
