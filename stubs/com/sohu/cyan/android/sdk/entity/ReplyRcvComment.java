// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.entity.ReplyRcvComment: a reply the signed-in
// account received (replied_content is the content of its comment that was replied to).
package com.sohu.cyan.android.sdk.entity;

public class ReplyRcvComment extends ReplySendComment {
    public String replied_content;
}
