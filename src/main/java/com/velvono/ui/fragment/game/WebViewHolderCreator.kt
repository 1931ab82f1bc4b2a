/*
 * Builds a WebViewFragment.WebViewHolder for the HTML row, cast so it can register under the
 * generic IRole holder type.
 */
package com.velvono.ui.fragment.game

import android.view.View
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.news.WebViewFragment

internal object WebViewHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(view: View): AbsViewHolder<IRole> {
        return WebViewFragment.WebViewHolder(view) as AbsViewHolder<IRole>
    }
}
