package com.velvono.util;

import b.e.a.b_2;
import b.e.b.j;
import b.e.b.k;
import b.g_2;
import b.i.i;

@g_2
final class Highlighter extends k implements b_2 {
    public static final Highlighter INSTANCE = new Highlighter();

    Highlighter() {
        super(1);
    }

    public final String wrap(i matchResult) {
        j.e(matchResult, "matchResult");
        return "<font color=\"#1f688a\">" + matchResult.getValue() + "</font>";
    }

    @Override
    public Object invoke(Object o) {
        return wrap((i) o);
    }
}
