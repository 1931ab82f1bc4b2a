/*
 * Title row model implementing IRole with type TITLE and a default layout span of 6. It is built
 * either through newInstance, which sets the name and span, or through init, which sets the name
 * and hint text.
 */
package com.velvono.data.info

import com.velvono.data.info.base.IRole

/**
 * 区块titile
 */
class BlockTitleInfo : IRole {
    override var key: String = ""
    override var cover: String = ""
    override var name: String = ""
    override var time: String = ""
    override var time_long: Long = 0
    override var content: String = ""
    override var imgs: ArrayList<String> =  ArrayList<String>()
    override var imgsSmall: ArrayList<String> =  ArrayList<String>()
    override var type: IRole.TYPE = IRole.TYPE.TITLE
    override var includeAd: Boolean = true
    override var layoutSpanSize: Int = 6

    companion object {
        fun newInstance(title:String, layoutSize:Int = 6) :BlockTitleInfo {
            var info = BlockTitleInfo()
            info.name = title
            info.layoutSpanSize = layoutSize
            return info
        }
    }

    /**
     * Stores the hint in content and returns this, so it can be chained straight after
     * construction.
     */
    fun init(inName:String, inHint:String = "") : BlockTitleInfo {
        name = inName
        content = inHint
       return this
    }

}
