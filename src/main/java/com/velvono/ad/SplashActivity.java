/*
 * Shows a splash ad inside the layout's container and finishes the activity once the ad manager
 * reports either success or failure. Back and home key presses are consumed in the meantime, so
 * leaving depends on the callback.
 */
package com.velvono.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.velvono.ad.base.AdMgr;
import com.velvono.ad.base.OnAdCallback;
import com.velvono.common.R;

public class SplashActivity extends Activity {
    private void next() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Both outcomes call next, so a failed ad still closes the screen and it never waits
        // forever.
        AdMgr.INSTANCE.showSplash(this, (ViewGroup) findViewById(R.id.fl_container), null, new OnAdCallback() {
            @Override
            public void OnSucceed() {
                SplashActivity.this.next();
            }

            @Override
            public void Onfail(String adName, String reason) {
                SplashActivity.this.next();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the key, so the default back handling, which would finish the
        // activity, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
