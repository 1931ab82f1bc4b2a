/*
 * Binds toolbar tabs to a remote feed: each tab shows a badge when the first fetched item passes a
 * ChangeNotifier keyed by the given key. Each bind call first hides the badge and makes one
 * asynchronous request. It then installs a click listener that hides the badge, flushes the
 * notifier, and either navigates or runs the caller's action. A failed request leaves the badge
 * hidden.
 */
package com.velvono.util

import android.content.Context
import android.view.View

import com.velvono.common.R
import com.velvono.data.changyan.CommentAPI
import com.velvono.data.changyan.LoginAPI
import com.velvono.data.changyan.OnSocialCallBack
import com.velvono.ui.fragment.MainSettingFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.view.ToolbarTab

object CommentHelper {

    fun bindCommentTab(context: Context, mKey: String, tab: ToolbarTab) {
        // Shared by the callback and the click listener. It is true only after a changed first
        // comment was found and before the next click. The click passes it to
        // MainSettingFragment.newInstance and then resets it, so a repeat click passes false.
        var loaded = false
        tab.showNotify(false, LoginAPI.getUserAvatar())
        val topic = ChangeNotifier(mKey)
        CommentAPI.getReceiveComments(0, object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
            }

            override fun OnSucceed() {
                // Only the first comment's comment_id is handed to the notifier. An empty result
                // changes nothing.
                if (mComments.size > 0) {
                    topic.showIfChanged(mComments[0].comment_id) {
                        loaded = true
                        tab.showNotify(true, LoginAPI.getUserAvatar())
                    }
                }
            }
        })
        tab.setOnClickListener {
            tab.showNotify(false, LoginAPI.getUserAvatar())
            topic.flush()
            FragmentHolder.startChildFragment(MainSettingFragment.newInstance(loaded))
            loaded = false
        }
    }

    fun bindTopicTab(context: Context, searchTopicKey: String, tab: ToolbarTab, click: () -> Unit) {
        tab.showNotify(false, "", R.drawable.ic_search)
        val topic = ChangeNotifier(searchTopicKey)
        CommentAPI.loadTopic(searchTopicKey, searchTopicKey, searchTopicKey, object : OnSocialCallBack() {
            override fun OnFail(msg: String) {
            }

            override fun OnSucceed() {
                if (mComments.size > 0) {
                    // Here the first item's content, not an id, is the value handed to the
                    // notifier.
                    topic.showIfChanged(mComments[0].content) {
                        tab.showNotify(true, "", R.drawable.ic_search)
                    }
                }
            }
        }, 20)
        tab.setOnClickListener {
            tab.showNotify(false, "", R.drawable.ic_search)
            topic.flush()
            click()
        }
    }

}
