/*
 * Checks the archive's data layer under Robolectric at a fixed 360x640dp xhdpi configuration. It
 * covers how Reader chooses between a StringCache entry and an asset file in a folder, and how
 * QueryReader finds items by key across registered Readers and JSON objects. It also covers
 * BaseGameInfo's text filter, FavoriteMgr's toggle and ordering, and CacheListMgr's
 * one-entry-per-key list. Tests that write to a book delete it before and after use.
 */
package com.velvono.data.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvono.common.R;
import com.velvono.data.GlobeSetting;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;
import com.velvono.util.Codec;
import com.velvono.util.StringCache;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The archive's data rules: Reader's sources and decoding, QueryReader, item filtering, favourites and cached lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArchiveDataTest {

    @Test
    public void readerTakesTheCacheBeforeTheAssetDecodesAndFallsBackOnBrokenJson() {
        // No cache entry exists for evidence, so value() reads the asset and, with
        // setMEncoded(true), decodes it before parsing.
        Reader evidence = new Reader("evidence", "", "json/");
        evidence.setMEncoded(true); // asset json/evidence.json, gzip + url-safe base64
        assertEquals(10, evidence.value().getJSONArray("items").size());
        assertEquals("全部", evidence.value().getJSONArray("filter").getString(0));

        Reader plain = new Reader("app_data", "", "config/"); // config/app_data.json, plain
        assertEquals("第五人格", plain.value().getString("key_search"));

        // This writes gzip-plus-base64 text under the zhoubian key in the deletable book, the
        // encoding an encoded Reader decodes. The next Reader therefore returns this one-item list
        // instead of the asset's.
        StringCache cache = new StringCache("zhoubian", GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE());
        cache.write(Codec.gzipToBase64("{\"items\":[{\"key\":\"zb_cached\"}]}", 8));
        Reader cached = new Reader("zhoubian", "", "json/");
        cached.setMEncoded(true);
        assertEquals("zb_cached", cached.value().getJSONArray("items").getJSONObject(0).getString("key"));

        // value() cannot parse this cache content, so it falls back to the asset's 3 items and
        // clears the entry, which then reads back as the "" default.
        cache.write("{not json");
        Reader broken = new Reader("zhoubian", "", "json/");
        broken.setMEncoded(true);
        assertEquals("the asset again", 3, broken.value().getJSONArray("items").size());
        assertEquals("the broken cache is dropped", "", cache.read(""));

        // A name with neither cache nor asset gives an empty object rather than null.
        // forctSetValue then sets the value straight from a JSON string.
        Reader missing = new Reader("no_such_reader", "", "json/");
        assertTrue(missing.value().isEmpty());
        missing.forctSetValue("{\"items\":[]}");
        assertTrue(missing.value().containsKey("items"));
    }

    @Test
    public void queryReaderFindsItemsOfEveryRegisteredReaderAndMarksTheirReader() {
        // A query searches the items of every registered Reader by key and tags a hit with reader
        // set to "Reader_" plus that reader's name.
        Reader first = new Reader("archive_q1", "", "config/");
        first.forctSetValue("{\"items\":[{\"key\":\"q1_a\",\"name\":\"A\"}]}");
        QueryReader.register(first);
        assertEquals("A", QueryReader.query("q1_a").getString("name"));
        assertEquals("Reader_archive_q1", QueryReader.query("q1_a").getString("reader"));

        Reader later = new Reader("archive_q2", "", "config/"); // registered after a query: still read on the next one
        later.forctSetValue("{\"items\":[{\"key\":\"q2_b\",\"name\":\"B\"}]}");
        QueryReader.register(later);
        assertEquals("Reader_archive_q2", QueryReader.query("q2_b").getString("reader"));

        // A bare JSONObject can be registered too, and query returns that same instance. An
        // unknown key gives an empty object, not null.
        JSONObject skill = JSON.parseObject("{\"key\":\"q_skill\",\"name\":\"S\"}");
        QueryReader.register(skill);
        assertSame(skill, QueryReader.query("q_skill"));
        assertTrue(QueryReader.query("q_none").isEmpty());

        // getReader looks Readers up by their plain name, so the tagged form used in query results
        // finds nothing.
        assertSame(later, QueryReader.getReader("archive_q2"));
        assertNull(QueryReader.getReader("Reader_archive_q2"));
    }

    @Test
    public void itemFilterMatchesNamePinyinOrKindAndAllMatchesEverything() {
        // filter() matches text found in the name, the pinyin or the filter field,
        // case-sensitively. "全部" matches any item, even one whose JSON was never set.
        BaseGameInfo info = new BaseGameInfo();
        info.mJSONObject = JSON.parseObject("{\"name\":\"手电筒\",\"pinyin\":\"shoudiantong\",\"filter\":\"道具\"}");
        assertTrue(info.filter("全部"));
        assertTrue(info.filter("电筒"));
        assertTrue(info.filter("dian"));
        assertTrue(info.filter("道具"));
        assertFalse(info.filter("线索"));
        assertFalse("case counts", info.filter("SHOU"));
        BaseGameInfo bare = new BaseGameInfo();
        assertTrue(bare.filter("全部"));
        assertFalse(bare.filter("x"));
    }

    /**
     * Builds a ParserInfo keyed by url, named "name " plus the url, with the given type and the
     * TOUTIAO parser.
     */
    private static ParserInfo parser(String url, IRole.TYPE type) {
        ParserInfo info = new ParserInfo();
        info.setTopicUrl(url);
        info.setTopicName("name " + url);
        info.setType(type);
        info.setParserType(SpiderTools.PARSER.TOUTIAO);
        return info;
    }

    @Test
    public void favouritesToggleByUrlNewestFirstAndComeBackAsTheirKind() {
        FavoriteMgr favs = FavoriteMgr.INSTANCE;
        favs.getMMgr().delete(); // the book may outlive another test in this JVM
        ParserInfo video = parser("http://t/v", IRole.TYPE.VIDEO);
        // The outline drawable shows before the first tap and the filled one after it.
        assertEquals(R.drawable.ic_favorite_border, favs.getFavoritedDrawableID(video));
        favs.onClickFav(video);
        favs.onClickFav(parser("http://t/p", IRole.TYPE.PICTURE));
        favs.onClickFav(parser("http://t/o", IRole.TYPE.TOPIC));
        assertTrue(favs.isFavorite("http://t/v"));
        assertEquals(R.drawable.ic_favorite, favs.getFavoritedDrawableID(video));

        // getFavoriteAsIRole lists newest first, the reverse of tap order. It maps TOPIC to
        // ArticleInfo, PICTURE to ImageInfo and VIDEO to VideoInfo, carrying the name, url and
        // parser type across.
        ArrayList<IRole> roles = favs.getFavoriteAsIRole();
        assertEquals(3, roles.size());
        assertTrue(roles.get(0) instanceof ArticleInfo);
        assertTrue(roles.get(1) instanceof ImageInfo);
        assertTrue(roles.get(2) instanceof VideoInfo);
        assertEquals("name http://t/v", roles.get(2).getName());
        assertEquals("http://t/v", ((IHtml) roles.get(2)).getUrl());
        assertEquals(SpiderTools.PARSER.TOUTIAO, ((IHtml) roles.get(2)).getParserType());

        favs.addFavorite(parser("http://t/v", IRole.TYPE.VIDEO)); // again: moves to the front, no copy
        assertEquals(3, favs.getFavoriteList().size());
        assertEquals("http://t/v", favs.getFavoriteList().get(0).getTopicUrl());

        favs.onClickFav(video); // a second tap removes it
        assertFalse(favs.isFavorite("http://t/v"));
        // getFavorite gives null once the url has been removed.
        assertNull(favs.getFavorite("http://t/v"));
        assertEquals(2, favs.getFavoriteList().size());
        favs.getMMgr().delete();
    }

    @Test
    public void cachedListKeepsOneEntryPerKeyAndIsKeptInTheBook() {
        // The list is stored in the favourites book under archive_list, and delete() first clears
        // anything an earlier run left behind.
        CacheListMgr<ParserInfo> list = new CacheListMgr<>("archive_list", GlobeSetting.INSTANCE.getBOOK_FAV());
        list.delete();
        list.add(parser("a", IRole.TYPE.ARTICLE));
        list.add(parser("b", IRole.TYPE.ARTICLE));
        // Adding url "a" again replaces the old entry and puts it first, so the list keeps two
        // entries with "a" at index 0.
        list.add(parser("a", IRole.TYPE.ARTICLE));
        // A second manager on the same name and book reads the stored list. Its remove is also
        // seen through the first manager, so both work on the book's stored copy.
        CacheListMgr<ParserInfo> again = new CacheListMgr<>("archive_list", GlobeSetting.INSTANCE.getBOOK_FAV());
        assertEquals(2, again.get().size());
        assertEquals("a", again.get().get(0).getTopicUrl());
        assertTrue(again.exsit("b"));
        again.remove("b");
        assertFalse(list.exsit("b"));
        // Removing a key that is absent changes nothing.
        list.remove("none");
        assertEquals(1, list.get().size());
        list.delete();
        assertTrue(again.get().isEmpty());
    }
}
