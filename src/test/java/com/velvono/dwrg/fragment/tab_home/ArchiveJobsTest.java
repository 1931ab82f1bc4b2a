/*
 * Checks the 档案 home tab after a launcher start. It covers the grid blocks, seven evidence tiles
 * drawn from the evidence reader, the carousel and hot videos, paging by scrolling, and where each
 * tile leads. A second test calls HomeTabPresenter.buildItems directly with short item lists. A
 * third favourites a video on the reader page and expects it on the favourites page after a pull.
 * find, count and top let the tests look into the fragment tree, the screen text and the back
 * stack.
 */
package com.velvono.dwrg.fragment.tab_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.velvono.AppHost;
import com.velvono.data.info.Reader;
import com.velvono.data.info.base.IRole;
import com.velvono.ServedSite;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.news.NewsViewPagerFragment;
import com.velvono.ui.fragment.publish.PublishViewPagerFragment;
import com.velvono.ui.fragment.share.ShareFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 档案 home grid and favourites, from the launcher start, on Toutiao videos served by the website stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArchiveJobsTest {
    private final AppHost host = new AppHost();
    @Rule
    public final ServedSite site = new ServedSite("/site/archive");

    /**
     * Depth-first search of the fragment tree that checks each fragment before its children. It
     * returns the first instance of the type, or null.
     */
    static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Counts whole lines equal to line, so text inside a longer line is not counted.
     */
    private int count(String screen, String line) {
        int n = 0;
        for (String s : screen.split("\n")) n += s.equals(line) ? 1 : 0;
        return n;
    }

    /**
     * The fragment on top of the current activity's SupportActivity stack.
     */
    private Object top() {
        return ((SupportActivity) host.top()).getTopFragment();
    }

    @Test
    public void homeGridShowsItsBlocksAndEachTileOpensItsScreen() throws Exception {
        host.launch();
        host.settle(1500);
        String screen = host.screenText();
        for (String s : new String[] {"微博", "开黑/分享邀请码", "五星好评", "热门", "新手入门", "排位技巧", "物证资料", "相关人物", "热门视频"}) {
            // Each label must stand as a line of its own, so it is matched with a newline on both
            // sides.
            assertTrue(s + "\n" + screen, screen.contains("\n" + s + "\n"));
        }
        // 速查 is expected twice, once for each item block closed by that tile.
        assertEquals(screen, 2, count(screen, "速查"));
        // The seven evidence tiles are picked at random, so they are counted by summing the
        // occurrences of every item name the evidence reader holds.
        JSONArray evidence = TabHomeFragment.Companion.evidenceReader().value().getJSONArray("items");
        int tiles = 0;
        for (int i = 0; i < evidence.size(); i++) tiles += count(screen, evidence.getJSONObject(i).getString("name"));
        assertEquals("7 random evidence tiles", 7, tiles);
        assertTrue("carousel and hot videos", count(screen, "第五人格 医生 教学13") >= 1 && screen.contains("第五人格 医生 教学02"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog, or one that is not showing, means no update prompt was raised.
        assertTrue("no update offered", dialog == null || !dialog.isShowing());

        // 热门视频: the 13th video comes with load more (page 2 at offset 12)
        HomeFragment home = find(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments(), HomeFragment.class);
        RecyclerView list = home.getView().findViewById(com.velvono.dwrg.R.id.recycler_view);
        int items = list.getAdapter().getItemCount();
        // Scrolling to the last item is what starts the next load, and the adapter is expected to
        // grow by exactly one item.
        list.scrollToPosition(items - 1);
        host.settle(2500);
        assertEquals(items + 1, list.getAdapter().getItemCount());
        assertTrue(host.screenText().contains("第五人格 医生 教学01"));

        // 微博 opens the browser
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // This tile is tapped on the found view directly and checked through an ACTION_VIEW intent
        // with a url prefix.
        AppHost.tap(AppHost.find(host.top().getWindow().getDecorView(), "微博"));
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertTrue(browse.getDataString().startsWith("https://m.weibo.cn/"));

        host.step("click:开黑/分享邀请码");
        // Each tile is checked by the class of the top fragment, with back returning to the grid
        // between checks.
        assertTrue(top() instanceof PublishViewPagerFragment);
        host.step("back");
        host.step("click:五星好评");
        // 五星好评 is checked by finding a ShareFragment anywhere in the fragment tree, not by the top
        // fragment.
        assertNotNull(find(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments(), ShareFragment.class));
        host.step("back");
        host.step("click:新手入门");
        assertTrue(top() instanceof NewsViewPagerFragment);
    }

    @Test
    public void aShortItemListGivesWhatItHolds() {
        // The Reader's value is set in place through forctSetValue, so buildItems works from the
        // JSON given here.
        Reader few = new Reader("few", "", "json/");
        few.forctSetValue("{\"items\":[]}");
        assertEquals(1, new HomeTabPresenter().buildItems(few, "物证资料").size()); // the title only
        few.forctSetValue("{\"items\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        // A list shorter than the tile count yields every item it has, followed by the 速查 tile.
        List<IRole> tiles = new HomeTabPresenter().buildItems(few, "物证资料");
        assertEquals(4, tiles.size()); // the title, both items, 速查
        // The closing 速查 tile is typed MORE.
        assertEquals(IRole.TYPE.MORE, tiles.get(3).getType());
    }

    @Test
    public void aFavouriteFromTheReaderPageShowsOnTheFavouritesPageAndOpensAgain() throws Exception {
        host.launch();
        host.step("click:第五人格 医生 教学02");
        assertTrue(top() instanceof FavAbleFragment);
        // tab_right on the reader page stores the favourite that the favourites page shows later.
        host.step("clickid:tab_right");
        host.step("back");
        host.step("click:收藏");
        // the favourites page was made with the pager; a pull down reloads it
        assertFalse(host.screenText().contains("第五人格 医生 教学02"));
        host.step("pull");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("收藏\n第五人格 医生 教学02\n"));
        // Opening the favourite leads back to a FavAbleFragment reader that shows the same title.
        host.step("click:第五人格 医生 教学02");
        assertTrue(top() instanceof FavAbleFragment);
        assertTrue(host.screenText().contains("第五人格 医生 教学02"));
    }
}
