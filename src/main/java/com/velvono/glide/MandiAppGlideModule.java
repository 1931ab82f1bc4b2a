package com.velvono.glide;

import android.content.Context;

import b.e.b.g;
import b.g_2;

import c.v;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import me.jessyan.progressmanager.ProgressManager;

@g_2
public final class MandiAppGlideModule extends AppGlideModule {
    public static int diskCacheSize = 1024 * 1024 * 128;//磁盘缓存大小，默认128M
    public static String diskCacheName = "IMG_CACHE";//磁盘缓存目录名
    public static final Holder defaults = new Holder(null);

    public MandiAppGlideModule() {
        super();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        if (builder != null) builder.setMemoryCache(new LruResourceCache(36 * 1024 * 1024));
        if (builder != null) builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        /**
         * 修改Glide底层加载Url的途径为OkHttp
         */
        v.a_2 mBuilder = new v.a_2();
        v mOkHttpClient = ProgressManager.getInstance().with(mBuilder).qM();
        if (registry != null) registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory((c.e.a_2) mOkHttpClient));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    // 伴生对象，不含成员
    @g_2
    public static final class Holder {
        private Holder() {
        }

        public Holder(g marker) {
            this();
        }
    }
}
