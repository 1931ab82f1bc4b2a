/*
 * Starts TabParseFragment from its factory over a launched app and allows its readers time to
 * fill. It checks that the topic headings and their tiles appear in order. A map tile is expected
 * to open a FavAbleFragment article with the map's text, and a guide tile a
 * GameDetailViewPagerFragment with the guide's text.
 */
package com.velvono.dwrg.fragment.tab_parse;

import static org.junit.Assert.assertTrue;

import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.game.GameDetailViewPagerFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Parser home: nothing in the code places TabParseFragment, so it is made by its factory and started over the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArchiveParseJobsTest {
    @Rule
    public final ServedSite site = new ServedSite("/site/archive");

    @Test
    public void parserHomeShowsTopicsAndItsThreeReadersTilesThatOpen() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        FragmentHolder.startChildFragment(TabParseFragment.factory.create());
        // The 2.5 s settle gives the readers time to fill the tiles before the screen is read.
        host.settle(2500);
        String screen = host.screenText();
        // Each heading is listed with its tiles, one per line, so both the order and the grouping
        // are checked.
        assertTrue(screen, screen.contains("解析器\n收藏\n热门\n新手入门\n求生者\n监管者\n排位技巧\n"
                + "地图\n军工厂\n红教堂\n圣心医院\n湖景村\n月亮河公园\n武器攻略\n修机要点\n牵制思路\n救人时机\n周边\n徽章\n抱枕\n手办\n"));
        host.step("click:军工厂"); // a map opens as an article built from its entry
        assertTrue(((SupportActivity) host.top()).getTopFragment() instanceof FavAbleFragment);
        assertTrue(host.screenText().contains("废弃的工厂，中间的大房子适合绕圈。"));
        // Back returns to the parser home so the second tile can be clicked.
        host.step("back");
        host.step("click:修机要点");
        assertTrue(((SupportActivity) host.top()).getTopFragment() instanceof GameDetailViewPagerFragment);
        assertTrue(host.screenText().contains("开局分散修机，听到心跳就提前找好转点。"));
    }
}
