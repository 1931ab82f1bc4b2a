/*
 * Restarts an activity by passing through this one. relaunch sets a static rebooting flag, starts
 * RebootActivity with the caller's class as the "target" extra, and finishes the caller. onCreate
 * then starts that target with FLAG_ACTIVITY_CLEAR_TOP and finishes itself. Nothing in this file
 * sets the flag back to false.
 */
package com.velvono.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velvono.ui.base.BaseSupportFragment;

import java.io.Serializable;

/**
 * @Description : 中转activity
 **/

public final class RebootActivity extends BaseSupportFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Static, so it is shared across instances and outlives this activity; it stays true until a
     * caller passes false to setRebooting.
     */
    private static boolean rebooting;

    /**
     * 获取 目标class
     */
    public Class<Object> getTargetClass() {
        Class<Object> target = null;
        // relaunch stores a Class object here; a launch without this extra yields null, and
        // onCreate then only finishes.
        Serializable serializableTarget = getIntent().getSerializableExtra("target");
        if (serializableTarget != null) {
            target = (Class<Object>) serializableTarget;
        }
        return target;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velvono.common.R.layout.activity_welcome);
        Class<Object> target = getTargetClass();
        if (target != null) {
            Intent intent = new Intent(this, target);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Runs in every case, whether or not a target was found, so this activity never stays on
        // screen.
        finish();
    }

    public static final class Companion {

        private Companion() {
        }

        public final void relaunch(Activity originActivity) {
            if (originActivity != null) {
                setRebooting(true);
                Intent intent = new Intent(originActivity, RebootActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Class is Serializable, which is how getTargetClass reads it back.
                intent.putExtra("target", originActivity.getClass());
                originActivity.startActivity(intent);
                // Finishing the origin after starting the hop means the old instance is gone, and
                // the target comes back as a new instance.
                originActivity.finish();
            }
        }

        public final void setRebooting(boolean value) {
            RebootActivity.setRebooting(value);
        }

        public final boolean isRebooting() {
            return RebootActivity.isRebooting();
        }

        /**
         * Receives the null passed by the static Companion field and just delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static shortcut to Companion.relaunch; a null activity does nothing.
     */
    public static void reboot(Activity originActivity) { Companion.relaunch(originActivity); }

    public static final void setRebooting(boolean value) {
        rebooting = value;
    }

    public static final boolean isRebooting() {
        return rebooting;
    }

}
