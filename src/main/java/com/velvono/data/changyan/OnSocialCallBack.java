/*
 * Carries the results of a social request together with its outcome, either OnSucceed or OnFail
 * with a message. The lists of comments, hot comments and uploaded URLs start empty, the topic
 * starts as a new TopicInfo, and both counts start at zero. The setters for these objects reject
 * null, so code reading them after a callback never needs a null check. The two counts are plain
 * ints with no checks, so any value, including a negative one, can be stored.
 */
package com.velvono.data.changyan;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.TopicInfo;

import java.util.ArrayList;

public abstract class OnSocialCallBack {
    private ArrayList<CommentInfo> mComments = new ArrayList<>();
    /**
     * Stored apart from mComments, and nothing here keeps it equal to that list's size, so a page
     * of comments and the overall total can differ.
     */
    private int mCommentsTotalCount;
    private ArrayList<CommentInfo> mHotComments = new ArrayList<>();
    private int mPraiseCount;
    /**
     * Starts as an empty TopicInfo rather than null, so getMTopic always returns an object.
     */
    private TopicInfo mTopic = new TopicInfo();
    private ArrayList<String> mUploadUrls = new ArrayList<>();

    public abstract void OnFail(String message);

    public abstract void OnSucceed();

    public final ArrayList<CommentInfo> getMComments() {
        return this.mComments;
    }

    public final int getMCommentsTotalCount() {
        return this.mCommentsTotalCount;
    }

    public final ArrayList<CommentInfo> getMHotComments() {
        return this.mHotComments;
    }

    public final int getMPraiseCount() {
        return this.mPraiseCount;
    }

    public final TopicInfo getMTopic() {
        return this.mTopic;
    }

    public final ArrayList<String> getMUploadUrls() {
        return this.mUploadUrls;
    }

    public final void setMComments(ArrayList<CommentInfo> mComments) {
        // A null list throws here, which keeps the non-null rule for getMComments.
        Intrinsics.checkParameterIsNotNull(mComments, "<set-?>");
        this.mComments = mComments;
    }

    /**
     * No range check is made, so zero, negative or very large values are all stored as given.
     */
    public final void setMCommentsTotalCount(int mCommentsTotalCount) {
        this.mCommentsTotalCount = mCommentsTotalCount;
    }

    public final void setMHotComments(ArrayList<CommentInfo> mHotComments) {
        Intrinsics.checkParameterIsNotNull(mHotComments, "<set-?>");
        this.mHotComments = mHotComments;
    }

    public final void setMPraiseCount(int mPraiseCount) {
        this.mPraiseCount = mPraiseCount;
    }

    public final void setMTopic(TopicInfo mTopic) {
        Intrinsics.checkParameterIsNotNull(mTopic, "<set-?>");
        // Replaces the default topic, and the null check keeps getMTopic non-null.
        this.mTopic = mTopic;
    }

    public final void setMUploadUrls(ArrayList<String> mUploadUrls) {
        Intrinsics.checkParameterIsNotNull(mUploadUrls, "<set-?>");
        // A null list throws here, which keeps the non-null rule for getMUploadUrls.
        this.mUploadUrls = mUploadUrls;
    }
}
