/*
 * Application entry point that, when the process starts, sets up process-wide services in a fixed
 * order and publishes the application context and a lifecycle-callback object through static
 * fields. The companion's getters behave like lateinit properties. Each one throws
 * UninitializedPropertyAccessException if it is read before onCreate has stored a value, so code
 * that runs earlier than onCreate cannot use them.
 */
package com.velvono;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.GlobeSetting;
import com.velvono.data.Res;
import com.velvono.glide.ImageLoader;
import com.velvono.util.AppInit;
import com.yuyh.library.imgsel.ISNav;

import me.yokeyword.fragmentation.Fragmentation;

public final class MandiApp extends MultiDexApplication {
    public static final MandiApp.Companion Companion = new MandiApp.Companion((DefaultConstructorMarker) null);
    /**
     * Set by setAppContext during onCreate. It holds the Application itself, so it stays valid for
     * the life of the process.
     */
    public static Context CTX;
    public static com.b.a.a_2 helper;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before every other init step, so any step that reads the context through the
        // companion gets this instance instead of an exception.
        MandiApp.Companion.setAppContext(this);
        AppInit.INSTANCE.init();
        Res.INSTANCE.init(this);
        GlobeSetting.INSTANCE.init(this);
        Fragmentation.builder().stackViewMode(Fragmentation.BUBBLE).debug(false).install();
        // The image picker library draws images through this adapter, which forwards each path to
        // the app's own ImageLoader. A null argument throws before any loading starts.
        ISNav.getInstance().init(new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(path, "path");
                Intrinsics.checkParameterIsNotNull(imageView, "imageView");
                ImageLoader.INSTANCE.load(path, imageView);
            }
        });
        // The helper must be stored first, because the next line reads it back through getHelper,
        // which throws while the field is still null.
        MandiApp.Companion.setHelper(new com.b.a.a_2());
        this.registerActivityLifecycleCallbacks(MandiApp.Companion.getHelper());
    }

    public static final class Companion {
        public final Context getAppContext() {
            Context context = MandiApp.CTX;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("CTX");
            }

            return context;
        }

        public final void setAppContext(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "<set-?>");
            MandiApp.CTX = context;
        }

        public final com.b.a.a_2 getHelper() {
            com.b.a.a_2 currentHelper = MandiApp.helper;
            if (currentHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("HELPER");
            }

            return currentHelper;
        }

        public final void setHelper(com.b.a.a_2 newHelper) {
            Intrinsics.checkParameterIsNotNull(newHelper, "<set-?>");
            MandiApp.helper = newHelper;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
