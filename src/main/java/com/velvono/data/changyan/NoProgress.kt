/*
 * A shared progress handler that ignores every index it receives.
 */
package com.velvono.data.changyan

object NoProgress : (Int) -> Unit {
    // 空实现，不处理该回调
    override fun invoke(index: Int) {
    }
}
