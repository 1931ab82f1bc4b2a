// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.entity.ReplyRcvComment: a reply the signed-in
// account received (replied_content is the content of its comment that was replied to).
package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;

public class ReplyRcvComment {
    public long comment_id;
    public String content;
    public String replied_content;
    public long create_time;
    public Passport passport;
    public ArrayList<Attachment> attachments = new ArrayList<>();
    public String topic_source_id;
    public String topic_title;
    public String topic_url;
}
