/*
 * Runs NewsSpider's two list loaders while the ServedSite rule on /site is active, and checks the
 * entries they build. The save list is expected to give five entries and the circuit list two.
 * Each entry is a CopyableCodeInfo with a url, a cover, a name and the MINI parser type. A link
 * counts as an entry only when it wraps an image.
 */
package com.velvono.dwrg.news;

import static org.junit.Assert.assertEquals;

import com.velvono.ServedSite;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;
import com.velvono.dwrg.fragment.maps.MapsPresenter.CopyableCodeInfo;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NewsSpider's list regex on the served mnsj pages (fixtures under site/news.4399.com). */
@RunWith(RobolectricTestRunner.class)
public class NewsSpiderTest {
    @Rule
    public final ServedSite site = new ServedSite("/site");

    @Test
    public void listsTakeImageLinksOnlyWithUrlCoverAndName() {
        ArrayList<IRole> saves = new NewsSpider().loadCundanRoles();
        // the text-only nav link is not an entry
        assertEquals(5, saves.size());
        CopyableCodeInfo first = (CopyableCodeInfo) saves.get(0);
        assertEquals("对战地图：弓箭手竞技场", first.getName());
        assertEquals("http://news.4399.com/mnsj/cundan/201905/01-1.html", first.getUrl());
        assertEquals("http://news.4399.com/img/mj1.png", first.getCover());
        // The cover is also the first image. The code starts empty, since the maps presenter reads
        // it later from the entry's own page.
        assertEquals(first.getCover(), first.getImgs().get(0));
        assertEquals(SpiderTools.PARSER.MINI, first.getParserType());
        assertEquals("", first.getCode());
        assertEquals("对战酷跑双修：天空之城", saves.get(4).getName());

        ArrayList<IRole> circuits = new NewsSpider().loadDianshiRoles();
        assertEquals(2, circuits.size());
        assertEquals("电路教学：刷怪塔", circuits.get(1).getName());
        // Circuit urls sit under a different path from save urls, so the two loaders read
        // different lists.
        assertEquals("http://news.4399.com/gonglue/mnsj/dianshi/201906/02-12.html", ((CopyableCodeInfo) circuits.get(1)).getUrl());
    }
}
