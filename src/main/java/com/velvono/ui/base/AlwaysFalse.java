package com.velvono.ui.base;

import b.e.b.k;
import b.g_2;

@g_2
final class AlwaysFalse extends k implements b.e.a.a_2<Boolean> {
    public static final AlwaysFalse INSTANCE = new AlwaysFalse();

    AlwaysFalse() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return false;
    }
}
