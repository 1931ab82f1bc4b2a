/*
 * Declares one settable, nullable View that every implementer must hold.
 */
package com.velvono.data.info.base

import android.view.View

interface IBlockDelegate {
    var mView: View?
}
