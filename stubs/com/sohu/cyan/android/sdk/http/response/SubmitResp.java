// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.SubmitResp: a comment was taken.
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {
}
