/*
 * Describes one record as the rest of the code sees it: a TYPE, a layout span size, a time held
 * both as a Long and as a String, several text fields, two image lists and an ad flag. All members
 * are settable vars. TYPE gives each kind a fixed Int, viewType, that the code can look up.
 */
package com.velvono.data.info.base

import java.util.ArrayList

interface IRole {

    var type: TYPE

    var layoutSpanSize: Int

    var time_long: Long

    var time: String

    var name: String

    var cover: String

    var content: String

    var key: String

    var imgs: ArrayList<String>

    var imgsSmall: ArrayList<String>

    var includeAd: Boolean

    /**
     * viewType is a var, so code anywhere can change a constant's number for the whole process.
     * All values as written are distinct, so check any new entry against the existing ones.
     */
    enum class TYPE(var viewType: Int) {
        BAIDU_NATIVE(7000),
        AD(8000),
        GDT_NATIVE_AD(8002),
        /**
         * GDT_EXPRESS_AD is 80021. That lies well outside the 8000–8101 span that the surrounding
         * ad entries use.
         */
        GDT_EXPRESS_AD(80021),
        MOBVISTA_NATIVE(8003),
        FACE_BOOK_NATIVE(8004),
        OPPO_NATIVE(8005),
        INMOBI_NATIVE(8006),
        SUPERLINKIN_NATIVE(8007),
        ADMOB_INSTALL_AD(8008),
        ADMOB_CONTENT_AD(8009),
        MANDI_AD(8100),
        MANDI_NATIVE(8101),

        NONE(-1),


        VIDEO(0x0),

        PICTURE(0x0 + 1), ARTICLE(0x0 + 2), BIGPICTURE(0x0 + 3),

        HERO(0x0 + 10), EQUIPMENT(0x0 + 11), SKILL(0x0 + 12), BLOCK_ITEM(0x0 + 13),

        /**
         * The groups mix hex and decimal. COMMENT is 0x14 = 20, so REPLY is 21 and COMMENT_SEE_ALL
         * is 26. Below, SEARCH is 0x33 = 51, SEARCH_HISTORY is 52 and MORE skips to 54.
         */
        COMMENT(0x14), REPLY(0x14 + 1), SEND(0x14 + 2), RECEIVE(0x14 + 3), TOPIC(0x14 + 4), LOOP_NEWS(0x14 + 5), COMMENT_SEE_ALL(0x14 + 6),

        SEARCH(0x33), SEARCH_HISTORY(0x33 + 1), MORE(0x33 + 3), TITLE(0x33 + 4),
        FILTER(0x33 + 5), BUTTON(0x33 + 6), SETTING(0x33 + 7), SETTINGACCOUNT(0x33 + 8),
        SETTING_STAR(0x33 + 9), PUBLISH_ITEM(0x33 + 10), PUBLISH_SELECT_IMG(0x33 + 11),
        WEBVIEW(70),

        SELF_1(100), SELF_2(101), SELF_3(102), SELF_4(103), SELF_5(104),

        GAME_ITEM(1000), GAME_ITEM_PARENT(1001), GAME_DETAIL(1005),

        TAOBAO_COMMENT_ITEM(2000),

        MAGENT_ITEM(2100), ENGINE_ITEM(2101),

        TRADE_PAIR_COMPARE_PRICE(3000)

        ;
    }
}
