// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.entity.Comment: a comment of a topic. In the
// "floor" style, comments holds the floors it builds on: the comments it replies to, oldest (the main floor) first.
package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;

public class Comment {
    public long comment_id;
    public String content;
    public long create_time;
    public int support_count;
    public Passport passport;
    public ArrayList<Attachment> attachments = new ArrayList<>();
    public String metadata;
    public ArrayList<Comment> comments = new ArrayList<>();
}
