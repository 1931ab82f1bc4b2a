/*
 * Reorders a role list so that roles whose names contain any word of the search key come first.
 * Relative order is kept inside both the matched group and the rest. The key is first stripped of
 * the game search key from GlobeSetting and then split on spaces into tokens, which
 * containsAnyToken tests against each name.
 */
package com.velvono.ui.fragment.news;

import com.velvono.data.GlobeSetting;
import com.velvono.data.info.base.IRole;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public final class SearchFilter {
    public static final SearchFilter INSTANCE = new SearchFilter();

    private SearchFilter() {
    }

    private final boolean containsAnyToken(String text, List<String> tokens) {
        Iterable iterable = tokens;
        // An empty token list skips the loop and yields false.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object token : iterable) {
                // Blank tokens are skipped because an empty string is contained in every name. For
                // example, "a  b" splits into "a", "" and "b", and the middle token must not match
                // everything.
                if (!StringsKt.isBlank((CharSequence) token) && text.contains((CharSequence) token)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final ArrayList<IRole> orderMatchesFirst(String searchKey, ArrayList<IRole> list) {
        List<String> tokens;
        ArrayList<IRole> matched = new ArrayList<>();
        ArrayList others = new ArrayList();
        // The replace is case-sensitive and removes every occurrence before the split. A key
        // holding only the game search key leaves a single empty token, so no role matches.
        tokens = StringsKt.split(StringsKt.replace(searchKey, GlobeSetting.INSTANCE.getGameSearchKey(), "", false), new String[]{" "}, false, 0);
        for (IRole role : list) {
            if (containsAnyToken(role.getName(), tokens)) {
                matched.add(role);
            } else {
                others.add(role);
            }
        }
        // Matched roles come first, then the others. A new list is returned and the input list is
        // only read.
        matched.addAll(others);
        return matched;
    }
}
