// Stand-in for android.support.v7.content.res.AppCompatResources (support library appcompat-v7, not served here):
// drawables through the framework (vector drawables are native on these API levels).
package android.support.v7.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
