// Stand-in for the cdsp base library's HttpUtils (not served): the app's HTTP calls on okhttp, results on the main thread.
package cdsp.android.http;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cdsp.android.util.SpUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parameters go as query fields (get, get2, getBitmap, downLoadFile), form fields (post), a JSON body (postJson)
 * or multipart fields beside the files (uploads; single and list files under the name "file").
 */
public class HttpUtils {

    /**
     * System property: when set (e.g. http://127.0.0.1:8123), every URL's scheme://host[:port] is replaced by it.
     */
    public static final String BASE_PROPERTY = "cdsp.http.base";

    private static final String HEADER_TOKEN = "token";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static Handler mainHandler;

    public static void get(String url, RequestParams params, String tag, AbstractCallback callback) {
        send(() -> builder(withQuery(url, map(params)), tag).get().build(), callback);
    }

    public static void get2(String url, HashMap<String, Object> params, String tag, JsonCallback callback) {
        send(() -> builder(withQuery(url, toStringMap(params)), tag).get().build(), callback);
    }

    public static void post(String url, RequestParams params, String tag, AbstractCallback callback) {
        send(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : map(params).entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return builder(resolveUrl(url), tag).post(form.build()).build();
        }, callback);
    }

    public static void postJson(String url, HashMap<String, Object> params, String tag, JsonCallback callback) {
        send(() -> {
            // org.json keeps the JSONArray values the callers put in the map as nested JSON.
            String json = new JSONObject(params == null ? Collections.emptyMap() : params).toString();
            return builder(resolveUrl(url), tag).post(RequestBody.create(JSON, json)).build();
        }, callback);
    }

    public static void uploadFileSingle(String url, RequestParams params, File file, String tag, JsonCallback callback) {
        uploadFiles(url, params, Collections.singletonList(file), tag, callback);
    }

    public static void uploadFiles(String url, RequestParams params, List<File> files, String tag, JsonCallback callback) {
        send(() -> {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : map(params).entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
            addFiles(body, "file", files);
            return builder(resolveUrl(url), tag).post(body.build()).build();
        }, callback);
    }

    public static void uploadFiles2(String url, HashMap<String, String> params, HashMap<String, List<File>> files,
                                    String tag, JsonCallback callback) {
        send(() -> {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        body.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            if (files != null) {
                for (Map.Entry<String, List<File>> e : files.entrySet()) {
                    addFiles(body, e.getKey(), e.getValue());
                }
            }
            return builder(resolveUrl(url), tag).post(body.build()).build();
        }, callback);
    }

    public static void getBitmap(String url, RequestParams params, String tag, BitmapCallback callback) {
        HttpUtils.<Bitmap>okGoGet(url, params, tag).execute(callback);
    }

    public static void downLoadFile(String url, RequestParams params, String tag, FileCallback callback) {
        HttpUtils.<File>okGoGet(url, params, tag).execute(callback);
    }

    /**
     * Applies the cdsp.http.base setting: http://203.0.113.35:9083/a/b.do?x=1 becomes BASE/a/b.do?x=1.
     */
    public static String resolveUrl(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String rest = url.substring(end);
        if (!rest.isEmpty() && rest.charAt(0) != '/') {
            rest = "/" + rest;
        }
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    /**
     * Runs now when already on the main thread, else posts to it.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (HttpUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static Map<String, String> toStringMap(Map<String, ?> values) {
        Map<String, String> out = new LinkedHashMap<>();
        if (values == null) {
            return out;
        }
        for (Map.Entry<String, ?> e : values.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                continue;
            }
            boolean scalar = v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character;
            out.put(e.getKey(), scalar ? String.valueOf(v) : GSON.toJson(v));
        }
        return out;
    }

    private static Map<String, String> map(RequestParams params) {
        return params == null ? Collections.<String, String>emptyMap() : params.toStringMap();
    }

    private static <T> GetRequest<T> okGoGet(String url, RequestParams params, String tag) {
        GetRequest<T> request = OkGo.get(url);
        request.tag(tag);
        String token = SpUtils.getUserToken();
        if (token != null && !token.isEmpty()) {
            request.headers(HEADER_TOKEN, token);
        }
        for (Map.Entry<String, String> e : map(params).entrySet()) {
            request.params(e.getKey(), e.getValue());
        }
        return request;
    }

    private static String withQuery(String url, Map<String, String> query) {
        HttpUrl parsed = HttpUrl.parse(resolveUrl(url));
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build().toString();
    }

    private static Request.Builder builder(String url, String tag) {
        Request.Builder b = new Request.Builder().url(url).tag(tag);
        String token = SpUtils.getUserToken();
        if (token != null && !token.isEmpty()) {
            b.header(HEADER_TOKEN, token);
        }
        return b;
    }

    private static void addFiles(MultipartBody.Builder body, String name, List<File> files) {
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f == null) {
                continue;
            }
            String type = URLConnection.guessContentTypeFromName(f.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(name, f.getName(), RequestBody.create(mediaType, f));
        }
    }

    private static void send(Callable<Request> build, AbstractCallback callback) {
        runOnMain(callback::onStart);
        Request request;
        try {
            request = build.call();
        } catch (Exception e) {
            fail(callback, -1, "请求地址错误");
            return;
        }
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, -1, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String text;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callback, code, "服务器出错(" + code + ")");
                        return;
                    }
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    fail(callback, -1, "网络连接失败，请稍后重试");
                    return;
                }
                Object result;
                try {
                    result = callback.parse(text);
                } catch (Exception e) {
                    fail(callback, code, "数据解析出错");
                    return;
                }
                runOnMain(() -> {
                    try {
                        callback.deliver(result);
                    } finally {
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static void fail(AbstractCallback callback, int code, String msg) {
        runOnMain(() -> {
            try {
                callback.onError(code, msg);
            } finally {
                callback.onFinish();
            }
        });
    }
}
