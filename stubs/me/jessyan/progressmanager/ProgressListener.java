// Stand-in for me.jessyan.progressmanager.ProgressListener (JessYanCoding ProgressManager):
// told on the main thread how far the download of a URL has come, or that it failed.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
