/*
 * Handles a click on a comment's contact field. If the comment is the logged-in user's own, it
 * opens the settings screen, and if there is no current fragment nothing opens. Otherwise it
 * copies the comment's contact text to the clipboard.
 */
package com.velvono.data.info.adapter.holder

import android.view.View
import com.velvono.data.changyan.LoginAPI
import com.velvono.data.info.CommentInfo
import com.velvono.ui.fragment.MainSettingFragment
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.util.ShareHelper

internal class ContactClickListener(private val element: CommentInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (LoginAPI.isMe(element)) {
            FragmentHolder.getCurrentFragment()?.start(MainSettingFragment.newInstance())
        } else {
            ShareHelper.copyToClipboard(element.contact)
        }
    }
}
