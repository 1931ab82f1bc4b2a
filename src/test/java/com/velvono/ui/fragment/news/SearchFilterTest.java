package com.velvono.ui.fragment.news;

import static org.junit.Assert.assertEquals;

import com.velvono.data.info.ArticleInfo;
import com.velvono.data.info.base.IRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SearchFilter puts the results naming a word of the key (the game's name aside) first, keeping the order. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {
    /**
     * Builds ArticleInfo entries with these names and returns the names in the order
     * orderMatchesFirst gives.
     */
    private static List<String> order(String key, String... names) {
        ArrayList<IRole> list = new ArrayList<>();
        for (String name : names) {
            ArticleInfo info = new ArticleInfo();
            info.setName(name);
            list.add(info);
        }
        List<String> out = new ArrayList<>();
        for (IRole role : SearchFilter.INSTANCE.orderMatchesFirst(key, list)) {
            out.add(role.getName());
        }
        return out;
    }

    @Test
    public void matchesFirst() {
        // "b 技巧" and "d 新手" name a word of the key and move ahead in their old order. "c 第五人格"
        // names only the game and stays behind "a".
        assertEquals(Arrays.asList("b 技巧", "d 新手", "a", "c 第五人格"),
                order("第五人格 新手 技巧", "a", "b 技巧", "c 第五人格", "d 新手"));
        // the game's name alone leaves no word: the order stays
        assertEquals(Arrays.asList("a", "第五人格 b"), order("第五人格", "a", "第五人格 b"));
        assertEquals(Arrays.asList("x 新手", "y"), order("新手  ", "y", "x 新手")); // blank words match nothing
    }
}
