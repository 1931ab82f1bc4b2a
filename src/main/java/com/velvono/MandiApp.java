package com.velvono;

import android.app.Application;
import android.content.Context;
import android.support.a.b_2;
import android.widget.ImageView;

import b.e.b.g;
import b.e.b.j;
import b.g_2;

import com.velvono.data.GlobeSetting;
import com.velvono.data.Res;
import com.velvono.glide.ImageLoader;
import com.velvono.util.AppInit;
import com.yuyh.library.imgsel.c.c_2;

@g_2
public final class MandiApp extends b_2 {
    public static final MandiApp.Companion Companion = new MandiApp.Companion((b.e.b.g) null);
    public static Context appContext;
    public static com.b.a.a_2 helper;

    @Override
    public void onCreate() {
        super.onCreate();
        MandiApp.Companion.setAppContext((Context) this);
        AppInit.INSTANCE.init();
        Res.INSTANCE.init((Context) this);
        GlobeSetting.INSTANCE.init((Context) this);
        me.yokeyword.fragmentation.b_2.pj().bD(2).am(false).pk();
        com.yuyh.library.imgsel.a_2.nG().a((c_2) (new c_2() {
            @Override
            public void a(Context context, String path, ImageView imageView) {
                j.e(context, "context");
                j.e(path, "path");
                j.e(imageView, "imageView");
                ImageLoader.load$default(ImageLoader.Companion, path, imageView, 0, 0, 12, null);
            }
        }));
        MandiApp.Companion.setHelper(new com.b.a.a_2());
        this.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) MandiApp.Companion.getHelper());
    }

    @g_2
    public static final class Companion {
        public final Context getAppContext() {
            Context context = MandiApp.appContext;
            if (context == null) {
                j.bg("CTX");
            }

            return context;
        }

        public final void setAppContext(Context context) {
            j.e(context, "<set-?>");
            MandiApp.appContext = context;
        }

        public final com.b.a.a_2 getHelper() {
            com.b.a.a_2 currentHelper = MandiApp.helper;
            if (currentHelper == null) {
                j.bg("HELPER");
            }

            return currentHelper;
        }

        public final void setHelper(com.b.a.a_2 newHelper) {
            j.e(newHelper, "<set-?>");
            MandiApp.helper = newHelper;
        }

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }
}
