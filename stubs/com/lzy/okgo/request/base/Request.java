/*
 * Builds the OkHttp request from the params, tag and url. When the okgo.server property is set,
 * the url is pointed at that server's scheme, host and port. The call runs on OkHttp's threads: a
 * non-2xx answer or a failed conversion becomes an error. onSuccess or onError, then onFinish, are
 * posted to the main thread, and onStart runs there first.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's request base: url, tag and params; execute() runs the call on OkHttp's
 * threads, converts the answer there and hands the result to the callback on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    /** Like OkGo, a param whose value is null is left out. */
    public R params(String key, String value) {
        if (value != null) params.put(key, value);
        return (R) this;
    }

    /** The request as OkHttp sends it, to the given url. */
    protected abstract okhttp3.Request.Builder build(HttpUrl url);

    /** The url with the params added to its query. */
    protected HttpUrl withQuery(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** The url, pointed at the "okgo.server" server when that property is set. */
    protected HttpUrl target() {
        HttpUrl http = HttpUrl.get(url);
        String server = System.getProperty("okgo.server");
        if (server == null || server.isEmpty()) return http;
        HttpUrl to = HttpUrl.get(server);
        return http.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request request;
                try {
                    request = build(target()).tag(tag).build();
                } catch (Exception e) {
                    deliver(main, callback, Response.<T>error(e));
                    return;
                }
                OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(main, callback, Response.<T>error(e));
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        Response<T> result;
                        try {
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            result = Response.success(callback.convertResponse(response));
                        } catch (Throwable e) {
                            result = Response.error(e);
                        } finally {
                            response.close();
                        }
                        deliver(main, callback, result);
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private static <T> void deliver(Handler main, final Callback<T> callback, final Response<T> result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
