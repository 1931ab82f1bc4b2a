/*
 * Filter row built on SimpleRoleInfo with type FILTER and a default span of 6; newInstance sets
 * its name and span.
 */
package com.velvono.data.info

import com.velvono.data.info.base.IRole

class FilterInfo : SimpleRoleInfo() {
    override var layoutSpanSize: Int = 6
    override var type: IRole.TYPE = IRole.TYPE.FILTER

    companion object {
        fun newInstance(title: String, layoutSize: Int = 6): FilterInfo {
            var info = FilterInfo()
            info.name = title
            info.layoutSpanSize = layoutSize
            return info
        }
    }
}
