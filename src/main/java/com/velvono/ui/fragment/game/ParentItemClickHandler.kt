/*
 * Opens a GameDetailViewPagerFragment for a tapped parent item. The role must be a BaseGameInfo,
 * or the cast throws.
 */
package com.velvono.ui.fragment.game

import android.content.Context
import com.velvono.data.info.BaseGameInfo
import com.velvono.data.info.base.IRole
import com.velvono.ui.fragment.navigation.FragmentHolder

internal object ParentItemClickHandler : (IRole, Context, Int) -> Unit {
    override fun invoke(role: IRole, ctx: Context, pos: Int) {
        FragmentHolder.startChildFragment(
            GameDetailViewPagerFragment.newInstance(role as BaseGameInfo))
    }
}
