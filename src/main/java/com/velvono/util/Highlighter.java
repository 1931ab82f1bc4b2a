/*
 * A one-argument Kotlin function object that wraps a regex match in a font tag with a fixed
 * colour. HtmlHelper hands the shared INSTANCE to Regex.replace as the replacement.
 */
package com.velvono.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

final class Highlighter extends Lambda implements Function1 {
    public static final Highlighter INSTANCE = new Highlighter();

    Highlighter() {
        // An arity of 1 matches Function1, so Kotlin treats this object as a one-parameter lambda.
        super(1);
    }

    public final String wrap(MatchResult matchResult) {
        Intrinsics.checkParameterIsNotNull(matchResult, "matchResult");
        // A match "42" becomes <font color="#1f688a">42</font>.
        return "<font color=\"#1f688a\">" + matchResult.getValue() + "</font>";
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a MatchResult throws ClassCastException.
        return wrap((MatchResult) o);
    }
}
