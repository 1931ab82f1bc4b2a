/*
 * Configures Glide for the app. It sets a memory cache and an internal disk cache, and swaps
 * Glide's URL loader for OkHttp through a client built by ProgressManager. Manifest module parsing
 * is turned off.
 */
package com.velvono.glide;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;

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

@com.bumptech.glide.annotation.GlideModule
public final class MandiAppGlideModule extends AppGlideModule {
    /**
     * 1024 * 1024 * 128 = 134,217,728 bytes. These static fields are read only when applyOptions
     * runs, so changing them afterwards has no effect on an instance that is already built.
     */
    public static int diskCacheSize = 1024 * 1024 * 128;//磁盘缓存大小，默认128M
    public static String diskCacheName = "IMG_CACHE";//磁盘缓存目录名
    public static final Holder defaults = new Holder(null);

    public MandiAppGlideModule() {
        super();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // 36 * 1024 * 1024 = 37,748,736 bytes for the in-memory LRU resource cache.
        if (builder != null) builder.setMemoryCache(new LruResourceCache(36 * 1024 * 1024));
        // Stores the disk cache under the app's internal cache directory, in a folder named by
        // diskCacheName and limited to diskCacheSize bytes.
        if (builder != null) builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        /**
         * 修改Glide底层加载Url的途径为OkHttp
         */
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
        // ProgressManager wraps the builder before build, so progress is reported for every URL
        // Glide loads through this client.
        OkHttpClient mOkHttpClient = ProgressManager.getInstance().with(mBuilder).build();
        // replace swaps out the existing GlideUrl-to-InputStream loaders, so network image loads
        // go through this OkHttp client.
        if (registry != null) registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory((okhttp3.Call.Factory) mOkHttpClient));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip any GlideModule entries declared in the manifest.
        return false;
    }

    // 伴生对象，不含成员
    public static final class Holder {
        private Holder() {
        }

        /**
         * This marker-taking constructor is the only public one; it simply delegates to the
         * private constructor.
         */
        public Holder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
