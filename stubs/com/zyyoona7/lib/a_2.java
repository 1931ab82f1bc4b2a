// Stand-in for com.zyyoona7.lib.a_2, the shrunk facade of KExtensions' appInfos.kt (zyyoona7/KExtensions):
// f = Context.getVersionName(pkgName), "" when the package or its version name is unknown.
package com.zyyoona7.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    public static String f(Context context, String pkgName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
