/*
 * Shared no-argument function that always returns false. BaseSupportFragment uses it as the
 * default back-press handler, so default back handling runs.
 */
package com.velvono.ui.base;

import kotlin.jvm.internal.Lambda;

final class AlwaysFalse extends Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final AlwaysFalse INSTANCE = new AlwaysFalse();

    AlwaysFalse() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return false;
    }
}
