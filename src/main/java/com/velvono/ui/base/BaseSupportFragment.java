/*
 * Base activity built on SupportActivity. It sets up an immersive status bar before the superclass
 * onCreate and releases it in onDestroy. It reports pause and resume to Umeng.INSTANCE. Back
 * presses and keyboard hides go through replaceable function fields: onBackPress returns true to
 * consume the press, and onKeyboardHide runs when the keyboard handler is told the keyboard was
 * hidden.
 */
package com.velvono.ui.base;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.velvono.data.Umeng;
import com.velvono.ui.fragment.navigation.ImmersionBarHelper;
import com.velvono.ui.view.KeyboardListener;

/**
 * @Description : activity 基类
 **/
public class BaseSupportFragment extends me.yokeyword.fragmentation.SupportActivity implements KeyboardListener {

    private ImmersionBarHelper statusBar = new ImmersionBarHelper();
    /**
     * Takes (shown, height) keyboard events; a hidden event runs onKeyboardHide, and the height is
     * ignored.
     */
    private kotlin.jvm.functions.Function2<? super Boolean, ? super Integer, Unit> keyboardListener;
    private kotlin.jvm.functions.Function0<Unit> onKeyboardHide;
    /**
     * return true to skip the default handling in onBackPressedSupport()
     */
    private kotlin.jvm.functions.Function0<Boolean> onBackPress;

    public BaseSupportFragment() {
        // Defaults: a hidden keyboard triggers nothing, and back presses fall through to the
        // superclass.
        this.keyboardListener = new KeyboardHandler();
        this.onKeyboardHide = EmptyAction.INSTANCE;
        this.onBackPress = AlwaysFalse.INSTANCE;
    }

    @Override
    public kotlin.jvm.functions.Function0<Boolean> getOnBackPress() {
        return this.onBackPress;
    }

    @Override
    public kotlin.jvm.functions.Function0<Unit> getOnKeyboardHide() {
        return this.onKeyboardHide;
    }

    public final void releaseStatusBar() {
        statusBar.destory();
    }


    @Override
    public void onBackPressedSupport() {
        // A handler returning true skips the superclass handling entirely; for example, a handler
        // that closes a popup returns true so the activity stays.
        if (!getOnBackPress().invoke().booleanValue()) {
            super.onBackPressedSupport();
        }
    }

    public void initBar() {
        // With mask 3, the $default helper uses the declared defaults for both optional boolean
        // parameters, so the two false values passed here are ignored.
        ImmersionBarHelper.applyImmersion$default(statusBar.bindActivity(this), false, false, 3, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the bar is bound before the superclass sets up the
        // activity.
        initBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, releasing what initBar bound in onCreate.
        releaseStatusBar();
    }

    @Override
    protected void onPause() {
        // Umeng is told before the superclass pauses; onResume likewise reports before
        // super.onResume.
        Umeng.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Umeng.INSTANCE.onResume(this);
        super.onResume();
    }

    @Override
    public void setOnBackPress(kotlin.jvm.functions.Function0<Boolean> onBackPress) {
        // Rejects null, so the invoke call in onBackPressedSupport cannot fail on this field.
        Intrinsics.checkParameterIsNotNull(onBackPress, "<set-?>");
        this.onBackPress = onBackPress;
    }

    @Override
    public void setOnKeyboardHide(kotlin.jvm.functions.Function0<Unit> onKeyboardHide) {
        Intrinsics.checkParameterIsNotNull(onKeyboardHide, "<set-?>");
        this.onKeyboardHide = onKeyboardHide;
    }

    final class KeyboardHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function2<Boolean, Integer, Unit> {
        KeyboardHandler() {
            super(2);
        }

        public final void onKeyboardChanged(boolean shown, int height) {
            if (!shown) {
                // Only the hide transition acts; shown events are ignored.
                BaseSupportFragment.this.getOnKeyboardHide().invoke();
            }
        }

        @Override
        public Unit invoke(Boolean shown, Integer height) {
            // Unboxes both arguments, so a null Boolean or Integer throws NullPointerException.
            onKeyboardChanged(shown, height);
            return Unit.INSTANCE;
        }
    }
}
