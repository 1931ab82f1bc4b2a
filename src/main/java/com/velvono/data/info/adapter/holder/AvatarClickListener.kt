/*
 * Opens a picture viewer as a child fragment when the view is clicked, showing the cover image of
 * the comment given at construction.
 */
package com.velvono.data.info.adapter.holder

import android.view.View
import com.velvono.data.info.CommentInfo
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.picture.PicturesFragment

internal class AvatarClickListener(private val element: CommentInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        FragmentHolder.startChildFragment(PicturesFragment.createForUrl(element.cover))
    }
}
