// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.CommentReplyResp: one page of the
// replies to a comment.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class CommentReplyResp {
    public ArrayList<Comment> comments = new ArrayList<>();
}
