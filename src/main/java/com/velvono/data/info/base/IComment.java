package com.velvono.data.info.base;

public interface IComment {

    String getReplyCount();

    void setReplyCount(String replyCount);

    String getPraiseCount();

    void setPraiseCount(String praiseCount);
}
