/*
 * Contract for views that expose two callbacks: a back-press handler that returns a Boolean, and a
 * keyboard-hide handler.
 */
package com.velvono.ui.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface KeyboardListener {
    Function0<Boolean> getOnBackPress();

    Function0<Unit> getOnKeyboardHide();

    void setOnBackPress(Function0<Boolean> onBackPress);

    void setOnKeyboardHide( Function0<Unit> onKeyboardHide);
}
