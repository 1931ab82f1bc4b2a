// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.UserCommentResp: one page of the
// comments the signed-in account sent, and their count.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.ReplySendComment;

import java.util.ArrayList;

public class UserCommentResp {
    public int total_number;
    public ArrayList<ReplySendComment> comments = new ArrayList<>();
}
