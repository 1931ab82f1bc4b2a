// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.UserReplyResp: one page of the
// replies the signed-in account received, and their count.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;

import java.util.ArrayList;

public class UserReplyResp {
    public int total_num;
    public ArrayList<ReplyRcvComment> replies = new ArrayList<>();
}
