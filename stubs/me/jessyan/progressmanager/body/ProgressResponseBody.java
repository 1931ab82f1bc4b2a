// Stand-in for me.jessyan.progressmanager.body.ProgressResponseBody (JessYanCoding ProgressManager):
// a response body that counts the bytes read from it and tells the listeners of its URL on the main thread.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private static final int REFRESH_TIME = 150;
    private final Handler mHandler;
    private final ResponseBody mDelegate;
    private final ProgressListener[] mListeners;
    private static final AtomicLong sNextId = new AtomicLong();
    private final long mId = sNextId.incrementAndGet();
    private BufferedSource mBufferedSource;

    public ProgressResponseBody(Handler handler, ResponseBody delegate, List<ProgressListener> listeners) {
        mHandler = handler;
        mDelegate = delegate;
        mListeners = listeners.toArray(new ProgressListener[0]);
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() {
        return mDelegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(counting(mDelegate.source()));
        }
        return mBufferedSource;
    }

    private void tell(final long current, final long length) {
        final ProgressInfo info = new ProgressInfo(mId, current, length);
        for (final ProgressListener listener : mListeners) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(info);
                }
            });
        }
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            private long mTotalBytesRead = 0L;
            private long mLastRefreshTime = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = super.read(sink, byteCount);
                } catch (final IOException e) {
                    for (final ProgressListener listener : mListeners) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(mId, e);
                            }
                        });
                    }
                    throw e;
                }
                long length = contentLength();
                if (bytesRead != -1) mTotalBytesRead += bytesRead;
                long now = SystemClock.elapsedRealtime();
                if (bytesRead == -1 || mTotalBytesRead == length || now - mLastRefreshTime >= REFRESH_TIME) {
                    mLastRefreshTime = now;
                    tell(mTotalBytesRead, bytesRead == -1 && length <= 0 ? mTotalBytesRead : length);
                }
                return bytesRead;
            }
        };
    }
}
