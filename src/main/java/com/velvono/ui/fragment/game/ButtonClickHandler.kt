/*
 * Handles taps on button items by opening a news pager seeded with the role's content, which for
 * the "more" button is the search keyword.
 */
package com.velvono.ui.fragment.game

import android.content.Context
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.navigation.FragmentHolder
import com.velvono.ui.fragment.news.NewsViewPagerFragment

internal object ButtonClickHandler : (IRole, Context, Int) -> Unit {
    override fun invoke(role: IRole, ctx: Context, pos: Int) {
        FragmentHolder.startChildFragment(NewsViewPagerFragment.newInstance(role.content))
    }
}
