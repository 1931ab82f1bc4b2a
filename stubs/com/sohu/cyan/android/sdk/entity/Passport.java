// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.entity.Passport: the author of a comment.
package com.sohu.cyan.android.sdk.entity;

public class Passport {
    public String img_url;
    public String isv_refer_id;
    public String nickname;
    public String profile_url;
}
