// Stand-in for me.jessyan.progressmanager.body.ProgressInfo (JessYanCoding ProgressManager):
// the state of one download: bytes read so far of the content length, as a percent.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    private final long mId;
    private final long mCurrentBytes;
    private final long mContentLength;

    public ProgressInfo(long id, long currentBytes, long contentLength) {
        mId = id;
        mCurrentBytes = currentBytes;
        mContentLength = contentLength;
    }

    /** 0..100; 0 while the length is unknown */
    public int getPercent() {
        if (mCurrentBytes <= 0 || mContentLength <= 0) return 0;
        return (int) ((100 * mCurrentBytes) / mContentLength);
    }
}
