/*
 * A shared do-nothing zero-argument callback that returns Unit. NightModeConfig uses INSTANCE as
 * its onFalse action until setOnFalse replaces it.
 */
package com.velvono.util;


final class DefaultFalseAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultFalseAction INSTANCE = new DefaultFalseAction();

    DefaultFalseAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.runAction();
        return kotlin.Unit.INSTANCE;
    }

    public final void runAction() {
    }
}
