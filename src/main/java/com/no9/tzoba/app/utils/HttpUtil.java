package com.no9.tzoba.app.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The one way to the app's server: form fields added with add(), then a POST, an upload or a GET
 * through OkGo (so the common token header goes along). Answers arrive on the main thread; onFailed
 * gets the HTTP status, or -1 when no answer came.
 * <p>
 * The system property {@code tzoba.server} (e.g. http://127.0.0.1:8080), when set, takes the place
 * of the scheme, host and port of every URL; without it the URL is used as written.
 */
public class HttpUtil {
    private static final Map<String, String> CACHE = new HashMap<>();
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void add(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public void setOnPostHttpDataAsyncListnener(String url, OnHttpListener listener) {
        setOnPostHttpDataAsyncListnener(url, listener, null);
    }

    public void setOnPostHttpDataAsyncListnener(String url, OnHttpListener listener, Object tag) {
        HttpParams httpParams = new HttpParams();
        httpParams.urlParamsMap.putAll(params);
        execute(OkGo.<String>post(serverUrl(url)).tag(tag).params(httpParams), listener, null);
    }

    /** Answers first with the last answer kept for this URL and these fields, if any, then from the server. */
    public void setOnPostHttpDataAsyncListnenerWithCache(String url, final OnCacheHttpListener listener) {
        final String key = url + params;
        String cached;
        synchronized (CACHE) {
            cached = CACHE.get(key);
        }
        if (cached != null) {
            listener.onCache(cached);
        }
        HttpParams httpParams = new HttpParams();
        httpParams.urlParamsMap.putAll(params);
        execute(OkGo.<String>post(serverUrl(url)).params(httpParams), new OnHttpListener() {
            @Override
            public void onSuccess(String body) {
                listener.onSuccess(body);
            }

            @Override
            public void onFailed(int code) {
                listener.onFailed(code);
            }
        }, key);
    }

    /** Multipart POST of the files in params, with the fields added before. */
    public void setOnPostDataAsyncListenerUpFile(String url, OnHttpListener listener, HttpParams params) {
        HttpParams httpParams = new HttpParams();
        httpParams.urlParamsMap.putAll(this.params);
        httpParams.urlParamsMap.putAll(params.urlParamsMap);
        httpParams.fileParamsMap.putAll(params.fileParamsMap);
        execute(OkGo.<String>post(serverUrl(url)).params(httpParams), listener, null);
    }

    public void setOnGetlistener(String url, OnHttpListener listener) {
        execute(OkGo.<String>get(serverUrl(url)), listener, null);
    }

    private static void execute(Request<String, ?> request, final OnHttpListener listener, final String cacheKey) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() >= 200 && response.code() < 300) {
                    if (cacheKey != null) {
                        synchronized (CACHE) {
                            CACHE.put(cacheKey, response.body());
                        }
                    }
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(response.code());
                }
            }

            @Override
            public void onError(Response<String> response) {
                listener.onFailed(response.code());
            }
        });
    }

    /** The URL with the scheme, host and port of the tzoba.server setting, when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("tzoba.server");
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public interface OnHttpListener {
        void onSuccess(String body);

        void onFailed(int code);
    }

    public interface OnCacheHttpListener {
        void onCache(String body);

        void onSuccess(String body);

        void onFailed(int code);
    }
}
