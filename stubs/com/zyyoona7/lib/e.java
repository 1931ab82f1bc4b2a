// Stand-in for com.zyyoona7.lib.e, the shrunk facade of KExtensions' intents.kt (zyyoona7/KExtensions):
// a = Context.browse(url, newTask): opens the URL with an ACTION_VIEW intent.
package com.zyyoona7.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class e {
    private e() {
    }

    public static boolean a(Context context, String url, boolean newTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
