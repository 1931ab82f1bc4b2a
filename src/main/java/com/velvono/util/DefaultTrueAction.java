package com.velvono.util;

import b.g_2;

@g_2
final class DefaultTrueAction extends b.e.b.k implements b.e.a.a_2 {
    public static final DefaultTrueAction INSTANCE = new DefaultTrueAction();

    DefaultTrueAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.runAction();
        return b.o.VJ;
    }

    public final void runAction() {
    }
}
