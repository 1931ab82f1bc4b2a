// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.AttachementResp: an uploaded file.
package com.sohu.cyan.android.sdk.http.response;

public class AttachementResp {
    public String url;
}
