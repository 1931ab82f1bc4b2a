// Stand-in for the Umeng online-config SDK's com.umeng.onlineconfig.UmengOnlineConfigureListener.
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
