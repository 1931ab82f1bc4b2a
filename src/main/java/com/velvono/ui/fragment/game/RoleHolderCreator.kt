/*
 * Builds a RoleHolder for skill item views in the game detail list.
 */
package com.velvono.ui.fragment.game

import android.view.View
import com.velvono.data.info.adapter.holder.RoleHolder

internal object RoleHolderCreator : (View) -> RoleHolder {
    override fun invoke(view: View): RoleHolder {
        return RoleHolder(view)
    }
}
