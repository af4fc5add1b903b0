// Stand-in for xUtils' HttpHandler: one request run on a worker thread with HttpURLConnection,
// reported to its RequestCallBack on the main looper; cancel() cancels it.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs one request when run() is called on whatever thread invokes it, using HttpURLConnection,
 * sending the body only for POST; a status of 300 or above, or an IOException (code 0), goes to
 * onFailure. Otherwise the answer becomes a UTF-8 String, or is streamed to target with onLoading
 * after each buffer, and is returned as the File. Every callback is posted to the main looper and
 * dropped if cancel() came first.
 */
public class HttpHandler<T> implements Runnable {
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final String target;
    private final int timeout;
    private final RequestCallBack<T> callback;
    private volatile boolean cancelled;

    /** target: the file a download is written to, null to read the answer as UTF-8 text. */
    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, String target,
                       int timeout, RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.target = target;
        this.timeout = timeout;
        this.callback = callback;
    }

    /** Cancels: reading stops and no callback follows. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            if (params != null) {
                for (String[] header : params.headers) {
                    conn.addRequestProperty(header[0], header[1]);
                }
            }
            if (method == HttpRequest.HttpMethod.POST && params != null && params.bodyEntity != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    params.bodyEntity.writeTo(out);
                }
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                fail(code, conn.getResponseMessage());
                return;
            }
            final ResponseInfo<T> info;
            try (InputStream in = conn.getInputStream()) {
                info = new ResponseInfo<T>(target == null ? read(in) : save(in, conn.getContentLengthLong()));
            }
            if (cancelled) {
                return;
            }
            post(() -> callback.onSuccess(info));
        } catch (IOException e) {
            fail(0, e.getMessage() != null ? e.getMessage() : e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private T read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return (T) new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private T save(InputStream in, long total) throws IOException {
        File file = new File(target);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                final long done = current;
                post(() -> callback.onLoading(total, done, false));
            }
        }
        return (T) file;
    }

    private void fail(int code, String message) {
        if (!cancelled) {
            post(() -> callback.onFailure(new HttpException(code, message), message));
        }
    }

    private void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                action.run();
            }
        });
    }
}
