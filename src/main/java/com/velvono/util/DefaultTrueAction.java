/*
 * A shared do-nothing zero-argument callback that returns Unit. NightModeConfig uses INSTANCE as
 * its onTrue action until setOnTrue replaces it.
 */
package com.velvono.util;


final class DefaultTrueAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultTrueAction INSTANCE = new DefaultTrueAction();

    DefaultTrueAction() {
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
