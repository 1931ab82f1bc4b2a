/*
 * Checks the scrapers and the parser config lookups while the ServedSite rule rooted at /site is
 * active. Abs4399Spider is checked for list paging and search, and ToutiaoSpider for item parsing,
 * sibling lists and paged search. The expected values come from the pages read under the rule and
 * from JSON written inline. Each case builds its own spider object, so no spider state carries
 * from one call to the next. SpiderTools is called through its INSTANCE to read request templates,
 * charsets, begin and end markers and replacements for a given parser type, plus a few JSON and
 * url helpers.
 */
package com.velvono.data.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvono.ServedSite;
import com.velvono.data.info.ArticleInfo;
import com.velvono.data.info.ImageInfo;
import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.VideoInfo;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 4399 and Toutiao scrapers and the parser config (config/mandi_spider.json) they and the reader page read. */
@RunWith(RobolectricTestRunner.class)
public class SpiderParsingTest {
    @Rule
    public final ServedSite site = new ServedSite("/site");

    @Test
    public void fourThreeNineNineListAndSearch() {
        // load takes the list url and a zero-based page index and returns the entries it built
        // from that page.
        ArrayList<IRole> page1 = new Abs4399Spider().load("http://news.4399.com/dwrg/wenda/88086", 0);
        assertEquals(2, page1.size()); // the 下载 title is left out
        // Each list entry is an ArticleInfo. Its cover also stands as its single image, and its
        // title is read with the page's charset.
        ArticleInfo first = (ArticleInfo) page1.get(0);
        assertEquals("2019-01-12", first.getTime());
        assertEquals("http://news.4399.com/dwrg/wenda/201901/12-1001.html", first.getUrl());
        assertEquals("问答：监管者和求生者怎么选", first.getName()); // decoded from GBK
        assertEquals("http://news.4399.com/img/c1.png", first.getCover());
        assertEquals(Arrays.asList("http://news.4399.com/img/c1.png"), first.getImgs());
        // The parser type comes from Abs4399Spider's companion object, so this expectation follows
        // any change made there.
        assertEquals(Abs4399Spider.Companion.getMParseType(), first.getParserType());
        assertEquals("问答：如何救下队友", page1.get(1).getName());
        ArrayList<IRole> page2 = new Abs4399Spider().load("http://news.4399.com/dwrg/wenda/88086", 1);
        assertEquals(1, page2.size()); // page 1 is the file -2.html
        assertEquals("问答：地窖什么时候出现", page2.get(0).getName());
        // A page index past the last page, 5 here, is expected to give an empty list rather than
        // throw.
        assertTrue(new Abs4399Spider().load("http://news.4399.com/dwrg/wenda/88086", 5).isEmpty());

        // search takes the query and a page index. The result links back to the same article found
        // on page 0, but its cover is on another host, so the cover is taken from the search page
        // and not from the article.
        ArrayList<IRole> found = new Abs4399Spider().search("第五人格 新手", 0);
        assertEquals(1, found.size());
        assertEquals("第五人格 新手 问答", found.get(0).getName());
        assertEquals("http://news.4399.com/dwrg/wenda/201901/12-1001.html", ((IHtml) found.get(0)).getUrl());
        assertEquals("http://www.4399.cn/img/s1.png", found.get(0).getCover());
    }

    /**
     * parse fills the list it is given instead of returning one. The entry class is chosen per
     * item: has_video gives a VideoInfo, image_detail gives an ImageInfo, and a plain abstract
     * gives an ArticleInfo.
     */
    @Test
    public void toutiaoItems() {
        ArrayList<IRole> list = new ArrayList<>();
        new ToutiaoSpider().parse(JSON.parseArray("["
                + "{\"title\":\"v\",\"has_video\":true,\"play_effective_count\":\"9\",\"create_time\":100,\"media_name\":\"m\",\"image_url\":\"//p/large/v.png\",\"comments_count\":\"3\",\"digg_count\":\"4\",\"article_url\":\"http://www.toutiao.com/a1/\",\"url\":\"http://other/a1\"},"
                + "{\"title\":\"g\",\"image_detail\":[{\"url\":\"http://p/large/1.png\"},{\"url\":\"http://p/large/2.png\"}],\"datetime\":\"2019-01-01 10:00\",\"media_creator_id\":\"7\",\"share_url\":\"http://m.toutiao.com/g\",\"display_url\":\"http://www.toutiao.com/g\"},"
                + "{\"title\":\"a\",\"abstract\":\"text\",\"media_name\":\"m\",\"middle_image\":\"http://p/large/a.png\"},"
                + "{\"title\":\"no source\",\"image_url\":\"//p/large/n.png\"}]"), list);
        assertEquals(3, list.size()); // an item with neither media_name nor media_creator_id is dropped
        VideoInfo video = (VideoInfo) list.get(0);
        assertEquals("9", video.getPlay_count());
        // create_time is read as seconds and scaled to milliseconds: 100 becomes 100000L.
        assertEquals(100000L, video.getTime_long());
        assertEquals(Arrays.asList("http://p/large/v.png"), video.getImgs()); // "//" made http://
        // The small image is the large url with /large/ replaced by /list/, so p/large/v.png
        // becomes p/list/v.png.
        assertEquals(Arrays.asList("http://p/list/v.png"), video.getImgsSmall());
        assertEquals("3", video.getReplyCount());
        assertEquals("http://www.toutiao.com/a1/", video.getUrl()); // the link holding "toutiao"
        ImageInfo gallery = (ImageInfo) list.get(1);
        // Each image_detail url becomes one entry of imgs, in the served order.
        assertEquals(Arrays.asList("http://p/large/1.png", "http://p/large/2.png"), gallery.getImgs());
        assertEquals("2019-01-01 10:00", gallery.getTime()); // no create_time: the datetime text
        assertEquals("http://www.toutiao.com/g", gallery.getUrl()); // the last of the links holding "toutiao"
        // Gallery entries carry the TOUTIAO parser type, which keys their rules in the parser
        // config.
        assertEquals(SpiderTools.PARSER.TOUTIAO, gallery.getParserType());
        ArticleInfo article = (ArticleInfo) list.get(2);
        assertEquals("text", article.getContent());
        assertEquals(Arrays.asList("http://p/large/a.png"), article.getImgs()); // an absolute url is kept as it is

        ArrayList<IRole> siblings = new ArrayList<>();
        // parseSiblingList takes the array, the list to fill and maxCount. Here maxCount is 1, so
        // of s1 (1 comment) and s2 (5 comments) only s2 survives.
        new ToutiaoSpider().parseSiblingList(JSON.parseArray("[{\"title\":\"s1\",\"comments_count\":1,\"source_url\":\"/i1/\",\"has_video\":true},"
                + "{\"title\":\"s2\",\"comments_count\":5,\"video_duration_str\":\"02:40\",\"source_url\":\"/i2/\"}]"), siblings, 1);
        assertEquals(1, siblings.size()); // most commented first, cut to maxCount
        assertEquals("s2", siblings.get(0).getName());
        // video_duration_str becomes the entry's time. The relative source_url /i2/ is joined to a
        // fixed host to make the full url.
        assertEquals("02:40", siblings.get(0).getTime());
        assertEquals("http://www.365yg.com/i2/", ((IHtml) siblings.get(0)).getUrl());
    }

    @Test
    public void toutiaoSearchNewestFirstAndPaged() {
        // load takes a page index, a keyword, two flags and an extra query part such as count=12.
        // The results are reordered by time after they are read.
        ArrayList<IRole> page0 = new ToutiaoSpider().load(0, "动图", false, false, "count=12");
        assertEquals(2, page0.size());
        assertEquals("动图 新一期", page0.get(0).getName()); // served second, but newer
        assertEquals("动图 合集", page0.get(1).getName());
        assertTrue(page0.get(1) instanceof ImageInfo);
        assertTrue(new ToutiaoSpider().load(1, "动图", false, false, "count=12").isEmpty()); // offset 12
        // count=1 cuts the same search to a single result, so the extra query part reaches the
        // request.
        assertEquals(1, new ToutiaoSpider().load(0, "动图", false, false, "count=1").size());
        // With both flags true, the served 搞笑 results come back as one entry, and it is a
        // VideoInfo.
        ArrayList<IRole> videos = new ToutiaoSpider().load(0, "搞笑", true, true, "count=12");
        assertEquals(1, videos.size());
        assertTrue(videos.get(0) instanceof VideoInfo);
    }

    /**
     * readRequest fills the offset and keyword into the TOUTIAO request template. The keyword is
     * passed already url-encoded and is inserted unchanged.
     */
    @Test
    public void parserConfig() {
        ParserInfo tt = new ParserInfo();
        tt.setParserType(SpiderTools.PARSER.TOUTIAO);
        assertEquals("http://www.toutiao.com/search_content/?offset=24&format=json&keyword=k%20w&autoload=true&count=12&cur_tab=1",
                SpiderTools.INSTANCE.readRequest(tt, "24", "k%20w"));
        assertEquals("utf-8", SpiderTools.INSTANCE.readCharSet(tt));
        assertTrue(SpiderTools.INSTANCE.includeBegin(tt));
        assertTrue(SpiderTools.INSTANCE.includeEnd(tt));
        // readBegin returns JSON array text. Spaces are stripped first so the config's own
        // formatting does not affect the comparison.
        assertEquals("[\"<article>\"]", SpiderTools.INSTANCE.readBegin(tt).replace(" ", ""));
        assertEquals("<div class=\"gallery\">", SpiderTools.INSTANCE.readImgOnlyFlag(tt));
        ParserInfo moba = new ParserInfo();
        moba.setParserType(SpiderTools.PARSER.MOBA1634399); // read under the key moba1634933
        assertEquals("GBK", SpiderTools.INSTANCE.readCharSet(moba));
        assertFalse(SpiderTools.INSTANCE.includeBegin(moba));
        assertFalse(SpiderTools.INSTANCE.includeEnd(moba));
        // readEnd also returns JSON array text, and for this parser type it holds two end markers.
        assertEquals(2, JSON.parseArray(SpiderTools.INSTANCE.readEnd(moba)).size());
        // readReplace returns a JSON object that maps text to its replacement. The two ideographic
        // spaces map to an empty string, so they are removed from the text.
        assertEquals("", JSON.parseObject(SpiderTools.INSTANCE.readReplace(moba)).getString("　　"));

        JSONObject jo = JSON.parseObject("{\"a\":\"x toutiao\",\"b\":\"\",\"c\":\"y toutiao\"}");
        // optOneOf reads the keys in the order given and keeps the last non-empty value that
        // contains the filter. Both a and c match here, so c wins, and the empty b is skipped.
        assertEquals("y toutiao", SpiderTools.INSTANCE.optOneOf(jo, "toutiao", "a", "b", "c"));
        assertEquals("y toutiao", SpiderTools.INSTANCE.optOneOf(jo, "toutiao", "c", "b"));
        assertEquals("x toutiao", SpiderTools.INSTANCE.optOneOf(jo, "", "a", "b")); // with no filter the last non-empty key wins
        // optAllOf returns every non-empty matching value in key order.
        assertEquals(Arrays.asList("x toutiao", "y toutiao"), SpiderTools.INSTANCE.optAllOf(jo, "toutiao", "a", "b", "c"));
        // parseJsonArray follows the keys as a path of nested objects down to an array. When a key
        // is missing, as "list" is in the second call, it gives an empty array rather than null.
        assertEquals(2, SpiderTools.INSTANCE.parseJsonArray("{\"r\":{\"data\":[1,2]}}", "r", "data").size());
        assertEquals(0, SpiderTools.INSTANCE.parseJsonArray("{\"data\":5}", "list").size());
        // formatUrl adds http: in front of a protocol-relative url and leaves an absolute url
        // unchanged.
        assertEquals("http://p/x", SpiderTools.INSTANCE.formatUrl("//p/x"));
        assertEquals("http://p/x", SpiderTools.INSTANCE.formatUrl("http://p/x"));
    }
}
