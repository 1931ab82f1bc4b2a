package com.velvono.ui.base;

import b.e.b.k;
import b.g_2;
import b.o;

@g_2
final class EmptyAction extends k implements b.e.a.a_2<o> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }


    @Override
    public o invoke() {
        return o.VJ;
    }
}
