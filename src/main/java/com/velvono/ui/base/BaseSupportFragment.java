package com.velvono.ui.base;

import android.os.Bundle;

import b.e.b.j;
import b.e.b.k;
import b.g_2;
import b.o;

import com.velvono.data.Umeng;
import com.velvono.ui.fragment.navigation.ImmersionBarHelper;
import com.velvono.ui.view.KeyboardListener;

/**
 * @Description : activity 基类
 **/
@g_2
public class BaseSupportFragment extends me.yokeyword.fragmentation.e implements KeyboardListener {

    private ImmersionBarHelper statusBar = new ImmersionBarHelper();
    private b.e.a.c_2<? super Boolean, ? super Integer, o> keyboardListener;
    private b.e.a.a_2<o> onKeyboardHide;
    /**
     * return true to skip the default handling in gy()
     */
    private b.e.a.a_2<Boolean> onBackPress;

    public BaseSupportFragment() {
        this.keyboardListener = new KeyboardHandler();
        this.onKeyboardHide = EmptyAction.INSTANCE;
        this.onBackPress = AlwaysFalse.INSTANCE;
    }

    @Override
    public b.e.a.a_2<Boolean> getOnBackPress() {
        return this.onBackPress;
    }

    @Override
    public b.e.a.a_2<o> getOnKeyboardHide() {
        return this.onKeyboardHide;
    }

    public final void releaseStatusBar() {
        statusBar.destory();
    }


    @Override
    public void gy() {
        if (!getOnBackPress().invoke().booleanValue()) {
            super.gy();
        }
    }

    public void initBar() {
        ImmersionBarHelper.applyImmersion$default(statusBar.bindActivity(this), false, false, 3, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseStatusBar();
    }

    @Override
    protected void onPause() {
        Umeng.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Umeng.INSTANCE.onResume(this);
        super.onResume();
    }

    @Override
    public void setOnBackPress(b.e.a.a_2<Boolean> onBackPress) {
        j.e(onBackPress, "<set-?>");
        this.onBackPress = onBackPress;
    }

    @Override
    public void setOnKeyboardHide(b.e.a.a_2<o> onKeyboardHide) {
        j.e(onKeyboardHide, "<set-?>");
        this.onKeyboardHide = onKeyboardHide;
    }

    @g_2
    final class KeyboardHandler extends k implements b.e.a.c_2<Boolean, Integer, o> {
        KeyboardHandler() {
            super(2);
        }

        public final void onKeyboardChanged(boolean z, int i) {
            if (!z) {
                BaseSupportFragment.this.getOnKeyboardHide().invoke();
            }
        }

        @Override
        public o invoke(Boolean shown, Integer height) {
            onKeyboardChanged(shown, height);
            return o.VJ;
        }
    }
}
