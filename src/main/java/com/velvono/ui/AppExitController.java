/*
 * Builds its own FrameLayout container in code, starts CySdk, and on a fresh start loads the
 * subclass's root fragment and opens SplashActivity unless mbIsVIP is set. Cleanup on exit runs
 * through static flags: other code sets appExiting and the two delete flags, and onDestroy acts
 * only when appExiting is true. onDestroy then resets each flag it consumed, so the cleanup runs
 * once.
 */
package com.velvono.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.velvono.ad.SplashActivity;
import com.velvono.common.R;
import com.velvono.data.changyan.CySdk;
import com.velvono.ui.base.BaseSupportFragment;

import java.io.File;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主界面基类: 加载根页面, 开屏, 评论SDK; 连按两次返回退出时按标记清理缓存和在线配置
 */
public abstract class AppExitController extends BaseSupportFragment {
    /**
     * Static, so these flags outlive any single instance and are shared by every subclass in the
     * process.
     */
    private static boolean appExiting;
    private static boolean deleteCacheOnExit;
    private static boolean deleteConfigOnExit;
    public static boolean mbIsVIP;

    public static boolean getAppExiting() {
        return appExiting;
    }

    public static void setAppExiting(boolean exiting) {
        appExiting = exiting;
    }

    public static boolean getDeleteCacheOnExit() {
        return deleteCacheOnExit;
    }

    public static void setDeleteCacheOnExit(boolean delete) {
        deleteCacheOnExit = delete;
    }

    public static boolean getDeleteConfigOnExit() {
        return deleteConfigOnExit;
    }

    public static void setDeleteConfigOnExit(boolean delete) {
        deleteConfigOnExit = delete;
    }

    protected abstract SupportFragment createRootFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        CySdk.INSTANCE.init(this);
        // Runs only on a fresh start. After recreation the fragment manager restores the root
        // fragment itself, so loading it again would stack a duplicate; the splash is not reopened
        // either.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, createRootFragment());
            if (!mbIsVIP) {
                startActivity(new Intent(this, SplashActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy without appExiting set leaves cache and config alone. The flag is cleared
        // first, so a later destroy does not repeat the cleanup.
        if (!appExiting) return;
        appExiting = false;
        if (deleteCacheOnExit) {
            deleteChildren(getCacheDir());
            deleteCacheOnExit = false;
        }
        if (deleteConfigOnExit) {
            // Clears the preferences file rather than deleting it. commit() writes synchronously,
            // so the clear reaches disk before returning.
            getSharedPreferences("onlineconfig_agent_online_setting_" + getPackageName(), Context.MODE_PRIVATE)
                    .edit().clear().commit();
            deleteConfigOnExit = false;
        }
    }

    /**
     * Empties dir but keeps dir itself. Recursion empties each subfolder before File.delete, which
     * fails on a non-empty folder. listFiles gives null for a plain file or an unreadable folder,
     * which ends that branch.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }
}
