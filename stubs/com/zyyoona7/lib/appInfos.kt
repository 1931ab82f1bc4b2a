// Stand-in for KExtensions' appInfos.kt (zyyoona7/KExtensions): Context.getVersionName(pkgName), "" when the package
// or its version name is unknown.
package com.zyyoona7.lib

import android.content.Context
import android.content.pm.PackageManager

fun Context.getVersionName(pkgName: String): String {
    return try {
        packageManager.getPackageInfo(pkgName, 0).versionName ?: ""
    } catch (ex: PackageManager.NameNotFoundException) {
        ex.printStackTrace()
        ""
    }
}
