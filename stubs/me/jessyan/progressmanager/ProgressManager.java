// Stand-in for me.jessyan.progressmanager.ProgressManager (JessYanCoding ProgressManager): with(builder) adds a
// network interceptor to an OkHttpClient.Builder; the response body of a URL that has listeners
// (addResponseListener) then tells them on the main thread how much of it has been read.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ProgressManager {
    private static volatile ProgressManager sInstance;
    private final Map<String, List<ProgressListener>> mResponseListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes on unwrapped, so upload progress is never reported here, unlike the
            // library, which also wraps request bodies for listeners added with
            // addRequestListener.
            return wrapResponseBody(chain.proceed(chain.request()));
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (sInstance == null) {
            synchronized (ProgressManager.class) {
                if (sInstance == null) sInstance = new ProgressManager();
            }
        }
        return sInstance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(mInterceptor);
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (mResponseListeners) {
            List<ProgressListener> listeners = mResponseListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mResponseListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    private Response wrapResponseBody(Response response) {
        if (response.body() == null) return response;
        List<ProgressListener> listeners;
        synchronized (mResponseListeners) {
            listeners = mResponseListeners.get(response.request().url().toString());
            if (listeners == null || listeners.isEmpty()) return response;
            listeners = new ArrayList<>(listeners);
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(mHandler, response.body(), listeners))
                .build();
    }
}
