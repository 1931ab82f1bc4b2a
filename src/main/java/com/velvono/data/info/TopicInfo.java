/*
 * Extends CommentInfo with a numeric id, 0 until set, and a publish key that starts empty and
 * whose setter throws on null.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

public final class TopicInfo extends CommentInfo {
    private long id;
    private String mPublishKey = "";

    public final long getId() {
        return this.id;
    }

    public final String getMPublishKey() {
        return this.mPublishKey;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setMPublishKey(String publishKey) {
        Intrinsics.checkParameterIsNotNull(publishKey, "<set-?>");
        this.mPublishKey = publishKey;
    }
}
