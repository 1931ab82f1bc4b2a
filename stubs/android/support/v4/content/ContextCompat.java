// Stand-in for android.support.v4.content.ContextCompat (support library support-compat, not served here):
// the framework calls of the current API levels.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int checkSelfPermission(Context permissionContext, String permission) {
        if (permission == null) throw new IllegalArgumentException("permission is null");
        return permissionContext.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
