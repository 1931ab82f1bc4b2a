/*
 * Drives the game archive screens from the app's launch through AppHost, with a ServedSite rule
 * serving content from /site/archive. The first two tests issue text steps such as click:, type:
 * and back, then check the top fragment's class and the flattened screen text. In that text each
 * shown line ends in a newline, so a "\nX\n" search matches only a whole line. The third test
 * skips the UI and calls GameListPresenter directly, giving it a Reader with inline JSON and a
 * RoleView stub that records every item it is given.
 */
package com.velvono.ui.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.data.info.BaseGameInfo;
import com.velvono.data.info.FilterInfo;
import com.velvono.data.info.Reader;
import com.velvono.data.info.base.IRole;
import com.velvono.dwrg.fragment.tab_home.TabHomeFragment;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.fragment.news.NewsViewPagerFragment;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Item detail and item list from the launcher start, and the list presenter's filtering and order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArchiveGameJobsTest {
    private final AppHost host = new AppHost();
    @Rule
    public final ServedSite site = new ServedSite("/site/archive");

    /**
     * Casts the top activity to SupportActivity and returns its top fragment; the instanceof
     * checks rest on this, and a different activity on top would throw ClassCastException.
     */
    private Object top() {
        return ((SupportActivity) host.top()).getTopFragment();
    }

    @Test
    public void itemDetailShowsTheCardBlocksRelatedVideosAndTakesAComment() throws Exception {
        host.launch();
        host.step("click:速查");
        host.step("click:针筒");
        assertTrue(top() instanceof GameDetailViewPagerFragment);
        // The related entries block lists 医生 and then 求生者, each on a line of its own.
        assertTrue(host.screenText().contains("相关条目\n医生\n求生者\n"));
        host.step("click:医生"); // its parent entry
        // The detail page loads its card, videos and comments after the click, so the test waits
        // before reading the screen.
        host.settle(1500);
        String screen = host.screenText();
        for (String s : new String[] {"会治疗的求生者", "治疗自己时更快，能用针筒照顾受伤的队友。", "x1", "技能", "妙手", "随身物品", "图片", "更多", "热评"}) {
            // The failure message begins with the missing text and then the whole screen, so a
            // failing run shows what was on screen.
            assertTrue(s + "\n" + screen, screen.contains("\n" + s + "\n"));
        }
        // 5 related videos of the first page for "第五人格 医生", most replied first
        assertTrue(screen, screen.contains("第五人格 医生 教学12\n") && screen.contains("第五人格 医生 教学08\n"));
        // Videos 12 down to 08 make five, so 教学07 is the first one past that page.
        assertFalse(screen, screen.contains("第五人格 医生 教学07"));
        // The videos sit between the card blocks and the 更多 link, most replied first.
        assertTrue(screen, screen.indexOf("教学12") < screen.indexOf("教学08") && screen.indexOf("教学08") < screen.indexOf("\n更多\n"));
        // The comment entry for 医生 shows with nothing typed before any comment is sent.
        assertTrue(screen, screen.contains("[评论 医生: ]"));

        host.step("type:医生好用");
        host.step("click:发送");
        screen = host.screenText();
        // The sent comment appears below the 热评 heading.
        assertTrue(screen, screen.indexOf("\n热评\n") < screen.indexOf("评论 医生: 医生好用"));

        host.step("click:更多");
        // 更多 leads to the news pager rather than staying inside the detail.
        assertTrue(top() instanceof NewsViewPagerFragment);
        host.step("back");
        host.step("click:视频"); // the detail's video tab: the Toutiao videos of "第五人格 医生"
        // The 视频 tab also lists 教学07, which the detail page's five left out.
        assertTrue(host.screenText(), host.screenText().contains("第五人格 医生 教学07"));
    }

    @Test
    public void itemListFiltersSearchesOpensAndHandsBackAPick() throws Exception {
        host.launch();
        host.step("click:速查");
        String screen = host.screenText();
        // The kind chips come first, then the title, which gives the active filter and its item
        // count.
        assertTrue(screen, screen.contains("全部\n道具\n线索\n全部(10)\n"));
        host.step("click:道具");
        screen = host.screenText();
        // Choosing 道具 narrows the list to 7 items, and 怀表 is not among them.
        assertTrue(screen, screen.contains("道具(7)\n") && !screen.contains("怀表"));
        host.step("type:shou");
        host.step("click:搜索");
        screen = host.screenText();
        // A pinyin search puts the typed text and its count in the title; the single match shows
        // its kind, 道具, on the line under its name.
        assertTrue(screen, screen.contains("shou(1)\n手电筒\n道具\n"));
        host.step("type:zhen"); // the input takes a second search
        host.step("click:搜索");
        assertTrue(host.screenText(), host.screenText().contains("zhen(1)\n针筒\n"));
        host.step("click:针筒");
        assertTrue(top() instanceof GameDetailViewPagerFragment);

        // pick mode from the publish form: a tap hands the character back and the list closes
        host.step("back");
        // Two backs leave the detail and then the list.
        host.step("back");
        host.step("click:开黑/分享邀请码");
        host.step("click:发布");
        // 添加 on the publish form opens the list in pick mode.
        host.step("click:添加");
        assertTrue(top() instanceof GameListFragment);
        // Pick mode shows 12 items where browse mode showed 10, and adds a hint that a long press
        // opens the detail.
        assertTrue(host.screenText().contains("全部(12) 长按查看详情"));
        host.step("click:医生");
        assertFalse(top() instanceof GameListFragment);
        // The form shows the picked character as name, a colon, then its description.
        assertTrue(host.screenText().contains("医生:治疗自己时更快，能用针筒照顾受伤的队友。"));
    }

    /** What the presenter shows: chips (span 8 / chip count), the "filter(count)" title, then the matching items by price. */
    @Test
    public void listPresenterFiltersByNamePinyinOrKindAndSortsByPrice() throws Exception {
        Reader reader = new Reader("archive_test", "", "config/");
        // Nine filter chips and three items with prices 5, 30 and 20, in place of a read value.
        reader.forctSetValue("{\"filter\":[\"全部\",\"刀\",\"枪\",\"盾\",\"弓\",\"锤\",\"杖\",\"斧\",\"鞭\"],\"items\":["
                + "{\"name\":\"短刀\",\"pinyin\":\"duandao\",\"filter\":\"刀\",\"price\":5},"
                + "{\"name\":\"长刀\",\"pinyin\":\"changdao\",\"filter\":\"刀\",\"price\":30},"
                + "{\"name\":\"猎枪\",\"pinyin\":\"lieqiang\",\"filter\":\"枪\",\"price\":20}]}");
        GameListPresenter presenter = new GameListPresenter();
        final ArrayList<IRole> shown = new ArrayList<>();
        // The stub only records: showRoles appends and showRoleAt inserts at index i, so shown
        // builds up until it is cleared.
        presenter.attach(new RoleContracts.RoleView() {
            public void showRoles(ArrayList<IRole> list) { shown.addAll(list); }
            public void showRoleAt(ArrayList<IRole> list, int i) { shown.addAll(i, list); }
            public void showMessage(String message) { }
            public android.content.Context getContext() { return org.robolectric.RuntimeEnvironment.getApplication(); }
        });
        // The reader has to be set before a load, since the items come from it.
        presenter.setMReader(reader);

        presenter.setFilter("全部");
        load(presenter);
        // Nine chips, then one title, then the three items: 13.
        assertEquals(9 + 1 + 3, shown.size());
        assertEquals("8 / 9 chips rounds to 0: one span each", 1, shown.get(0).getLayoutSpanSize());
        assertTrue(shown.get(0) instanceof FilterInfo);
        assertEquals("全部(3)", shown.get(9).getName());
        // Items run from the highest price down: 30 (长刀), 20 (猎枪), 5 (短刀).
        assertEquals(30, ((BaseGameInfo) shown.get(10)).getSort_by_int());
        assertEquals(20, ((BaseGameInfo) shown.get(11)).getSort_by_int());
        assertEquals(5, ((BaseGameInfo) shown.get(12)).getSort_by_int());

        shown.clear();
        presenter.setFilter("dao"); // pinyin
        presenter.setLongClickDetail(true);
        load(presenter);
        // "dao" matches the pinyin of 短刀 (duandao) and 长刀 (changdao), so the count is 2. With
        // long-click detail on, the title gains more text after a space.
        assertTrue(shown.get(9).getName().startsWith("dao(2) "));
        assertEquals(9 + 1 + 2, shown.size());

        shown.clear();
        presenter.setFilter("枪"); // kind
        load(presenter);
        // Filtering by kind 枪 leaves only 猎枪.
        assertEquals(9 + 1 + 1, shown.size());
        assertEquals("lieqiang", ((BaseGameInfo) shown.get(10)).mJSONObject.getString("pinyin"));

        shown.clear();
        presenter.setFilter("盾");
        load(presenter);
        // No item has the kind 盾, so only the nine chips and the title remain.
        assertEquals(9 + 1, shown.size());
    }

    /**
     * Gives the reload about 2 seconds (100 rounds of 20 ms), running any queued main-looper tasks
     * each round so that the RoleView calls reach shown before the asserts.
     */
    private void load(GameListPresenter presenter) throws Exception {
        presenter.reloadWithFilter();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
