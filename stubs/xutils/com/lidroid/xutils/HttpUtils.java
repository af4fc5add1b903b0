// Stand-in for xUtils' HttpUtils (com.lidroid.xutils, not served by the registry): sends requests with
// java.net.HttpURLConnection on a small pool of worker threads; answers reach the callback on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "xutils-http");
        thread.setDaemon(true);
        return thread;
    });

    private final int timeout;
    private long cacheExpiry;

    /** timeout: connect and read timeout in milliseconds. */
    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    /** Expiry of cached GET answers; this stand-in keeps no cache, so the value is only stored. */
    public void configCurrentHttpCacheExpiry(long expiry) {
        this.cacheExpiry = expiry;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callback) {
        send(method, url, null, callback);
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         RequestCallBack<T> callback) {
        EXECUTOR.execute(new HttpHandler<T>(method, url, params, null, timeout, callback));
    }

    /** Streams a GET answer into the file target; the result is that File. */
    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null,
                target, timeout, callback);
        EXECUTOR.execute(handler);
        return handler;
    }
}
