// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.entity.AccountInfo: the signed-in account
// (the app's own user id isv_refer_id, nickname, avatar, profile; user_id is given by the service).
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
    public String profile_url;
    public long user_id;
}
