/*
 * Requires two settable counts, both held as strings rather than numbers.
 */
package com.velvono.data.info.base

interface IComment {

    var replyCount: String

    var praiseCount: String
}
