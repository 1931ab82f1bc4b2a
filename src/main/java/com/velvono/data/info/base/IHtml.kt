/*
 * Requires a settable url string alongside a SpiderTools.PARSER value.
 */
package com.velvono.data.info.base

import com.velvono.data.spider.SpiderTools

interface IHtml {

    var url: String

    var parserType: SpiderTools.PARSER
}
