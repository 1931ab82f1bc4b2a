// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.entity.Attachment: a file attached to a comment.
package com.sohu.cyan.android.sdk.entity;

public class Attachment {
    public String url;
}
