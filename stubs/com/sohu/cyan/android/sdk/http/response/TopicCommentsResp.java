// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.http.response.TopicCommentsResp: one page of a
// topic's comments and the topic's comment count.
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

public class TopicCommentsResp {
    public int cmt_sum;
    public ArrayList<Comment> comments = new ArrayList<>();
}
