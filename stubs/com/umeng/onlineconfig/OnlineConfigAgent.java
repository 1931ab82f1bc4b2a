// Stand-in for the Umeng online-config SDK's com.umeng.onlineconfig.OnlineConfigAgent: there is no remote config here.
// An update receives no values (the listener gets an empty object on the main looper, as after a real fetch), and
// every parameter reads "", so the app falls back to its assets.
package com.umeng.onlineconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private UmengOnlineConfigureListener listener;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDataReceived(new JSONObject());
            }
        });
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
