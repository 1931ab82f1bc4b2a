package com.velvono.ui.fragment.news;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.velvono.ServedSite;
import com.velvono.data.info.ParserInfo;
import com.velvono.data.spider.SpiderTools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader page's cutting of a fetched article between its parser's markers and its replacing. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPageTest {
    @Rule
    public final ServedSite site = new ServedSite("/site");

    /**
     * Puts a ParserInfo of the given type into the private parserInfo field, then lets loadContent
     * fetch and cut the page from the served site.
     */
    private static String load(SpiderTools.PARSER type, String name, String url) throws Exception {
        WebViewFragment page = new WebViewFragment();
        ParserInfo info = new ParserInfo();
        info.setParserType(type);
        Field field = WebViewFragment.class.getDeclaredField("parserInfo");
        field.setAccessible(true);
        field.set(page, info);
        WebViewFragment.WebPageInfo element = new WebViewFragment.WebPageInfo();
        element.setName(name);
        element.setUrl(url);
        return page.loadContent(element);
    }

    @Test
    public void cutsAndReplaces() throws Exception {
        // GBK page, markers left out, the end at the first of its end markers found, "　　" replaced by ""
        assertEquals("<h3>问答</h3>\n<p>先用求生者熟悉地图。</p>\n<p>五台密码机后开门逃离。</p>\n",
                load(SpiderTools.PARSER.MOBA1634399, "问答", "http://news.4399.com/dwrg/wenda/201901/12-1001.html"));
        // include "begin,end": both markers kept
        assertEquals("<h3>v</h3><article><p>追击时的几个要点。</p></article>",
                load(SpiderTools.PARSER.TOUTIAO, "v", "http://www.toutiao.com/a3002/"));
        // a page with the show_img_only flag has no text (the pictures are shown instead)
        assertEquals("", load(SpiderTools.PARSER.TOUTIAO, "g", "http://www.toutiao.com/a3003/"));
        // no page: nothing to cut
        assertEquals("<h3>x</h3>", load(SpiderTools.PARSER.TOUTIAO, "x", "http://www.toutiao.com/missing/"));
    }

    @Test
    public void findsFlags() {
        WebViewFragment page = new WebViewFragment();
        // "<b>" sits at 4, "</b>" at 8, "<i>" at 12.
        String html = "0123<b>x</b><i>y</i>";
        assertEquals(4, page.indexOfFlag(html, JSON.parseArray("[\"<a>\",\"<b>\"]"), true, 0)); // next flag when one is missing
        // With false the result is the flag's end: 4 + 3 = 7.
        assertEquals(7, page.indexOfFlag(html, JSON.parseArray("[\"<b>\"]"), false, 0)); // past the flag
        assertEquals(8, page.indexOfFlag(html, JSON.parseArray("[\"</b>\",\"<i>\"]"), true, 5)); // the first flag of the list wins
        assertEquals(12, page.indexOfFlag(html, JSON.parseArray("[\"<b>\",\"<i>\"]"), true, 5)); // searched from begin
        assertEquals(-1, page.indexOfFlag(html, JSON.parseArray("[\"<u>\"]"), true, 0));
        // An empty flag list finds nothing.
        assertEquals(-1, page.indexOfFlag(html, JSON.parseArray("[]"), true, 0));
    }
}
