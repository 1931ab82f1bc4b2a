/*
 * Builds a BaseGameDetailHolder for the game detail card, cast so it can register under the
 * generic IRole holder type.
 */
package com.velvono.ui.fragment.game

import android.view.View
import com.velvono.data.info.adapter.holder.BaseGameDetailHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object BaseGameDetailHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(view: View): AbsViewHolder<IRole> {
        return BaseGameDetailHolder(view) as AbsViewHolder<IRole>
    }
}
