/*
 * Shared no-argument function that does nothing and returns Unit. BaseSupportFragment uses it as
 * the default onKeyboardHide, so a hidden keyboard has no effect.
 */
package com.velvono.ui.base;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class EmptyAction extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }


    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
