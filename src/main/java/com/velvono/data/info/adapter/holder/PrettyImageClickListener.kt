/*
 * Opens a picture viewer as a child fragment for the image URL held in the shared reference. The
 * URL is read at click time, so the latest stored value is used.
 */
package com.velvono.data.info.adapter.holder

import android.view.View
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.picture.PicturesFragment
import java.util.concurrent.atomic.AtomicReference

internal class PrettyImageClickListener(private val url: AtomicReference<String?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        FragmentHolder.startChildFragment(PicturesFragment.createForUrl(url.get() as String))
    }
}
