// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.CommentActionResp: the count of a
// comment after an action on it.
package com.sohu.cyan.android.sdk.http.response;

public class CommentActionResp {
    public int count;
}
