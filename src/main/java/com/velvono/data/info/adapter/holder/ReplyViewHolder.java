/*
 * Comment holder for replies: after the comment binding it fills a reply-source line from the
 * topic title and the replied content, and hides that line when the topic title is empty.
 */
package com.velvono.data.info.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.velvono.data.Res;
import com.velvono.data.changyan.CommentAPI;
import com.velvono.data.info.CommentInfo;

public final class ReplyViewHolder extends CommentViewHolder {
    public ReplyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(CommentInfo commentInfo) {
        super.bind(commentInfo);
        TextView view = (TextView)this.itemView.findViewById(com.velvono.common.R.id.reply_source);
        // Called before the view null check, and length() is used on the result below, so it must
        // return non-null.
        String topicTitle = CommentAPI.INSTANCE.getTopicTitle(commentInfo);
        if (view != null) {
            boolean noTopic;
            // An empty title hides the source line entirely instead of showing a label with
            // nothing after it.
            if (topicTitle.length() == 0) {
                noTopic = true;
            } else {
                noTopic = false;
            }
            if (noTopic) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                String sourceLabel = Res.INSTANCE.str(com.velvono.common.R.string.comment_source);
                // Builds "label : title replied", so with title "News" and replied content "Nice"
                // the view shows the resource label followed by " : News Nice".
                view.setText(sourceLabel + " : " + topicTitle + " " + commentInfo.getReplied_content());
            }
        }
    }


}
