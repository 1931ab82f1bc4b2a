// Stand-in for com.zzhoujay.richtext.RichText (zzhoujay RichText): initCacheDir(dir) sets (and makes) the folder
// where RichText keeps the images of rich texts.
package com.zzhoujay.richtext;

import java.io.File;

public class RichText {
    private static File sCacheDir;

    public static void initCacheDir(File cacheDir) {
        sCacheDir = new File(cacheDir, "_rt");
        sCacheDir.mkdirs();
    }
}
