// Stand-in for OkGo's Request base (not served): URL, query params, headers and tag of one call, run on okhttp.
package com.lzy.okgo.request.base;

import cdsp.android.http.HttpUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /**
     * The okhttp request, its address passed through HttpUtils.resolveUrl.
     */
    public abstract okhttp3.Request generateRequest();

    /**
     * onStart, then onSuccess or onError, then onFinish, all on the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        HttpUtils.runOnMain(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            error(callback, -1, e);
            return;
        }
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, -1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        error(callback, r.code(), new IOException("HTTP " + r.code()));
                        return;
                    }
                    T body = callback.convertResponse(r);
                    HttpUtils.runOnMain(() -> {
                        try {
                            callback.onSuccess(new Response<>(body, r.code(), null));
                        } finally {
                            callback.onFinish();
                        }
                    });
                } catch (Throwable e) {
                    error(callback, response.code(), e);
                }
            }
        });
    }

    private void error(AbsCallback<T> callback, int code, Throwable e) {
        HttpUtils.runOnMain(() -> {
            try {
                callback.onError(new Response<T>(null, code, e));
            } finally {
                callback.onFinish();
            }
        });
    }
}
