// Stand-in for OkServer's DownloadTask (not served): downloads one request with okhttp into folder/fileName, reporting Progress.
package com.lzy.okserver.download;

import android.os.SystemClock;

import cdsp.android.http.HttpUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String tag;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Request<?, ? extends Request> request;
    private int priority;
    private String folder;
    private String fileName;
    private Call call;

    public DownloadTask(String tag, Request<?, ? extends Request> request) {
        this.tag = tag;
        this.request = request;
    }

    /** Kept with the task; downloads run in the order they start. */
    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Tasks live in OkDownload's memory only, so there is nothing to write. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Cancels a running download of this task and starts it again from the first byte. */
    public synchronized DownloadTask restart() {
        if (call != null) {
            call.cancel();
        }
        final Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        final File file;
        try {
            okhttp3.Request okRequest = request.generateRequest();
            file = target(okRequest);
            progress.filePath = file.getAbsolutePath();
            call = OkGo.getClient().newCall(okRequest);
        } catch (RuntimeException e) {
            fail(progress, e);
            return this;
        }
        final Call current = call;
        post(() -> {
            for (DownloadListener l : listeners) {
                l.onStart(progress);
            }
        });
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    fail(progress, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    write(body, file, progress);
                    post(() -> {
                        for (DownloadListener l : listeners) {
                            l.onFinish(file, progress);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    if (!c.isCanceled()) {
                        fail(progress, e);
                    }
                }
            }
        });
        return this;
    }

    private File target(okhttp3.Request okRequest) {
        String name = fileName;
        if (name == null || name.isEmpty()) {
            List<String> segments = okRequest.url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        File dir = new File(folder == null ? System.getProperty("java.io.tmpdir") : folder);
        dir.mkdirs();
        return new File(dir, name);
    }

    private void write(ResponseBody body, File file, Progress progress) throws IOException {
        progress.totalSize = body.contentLength();
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                if (progress.totalSize > 0) {
                    progress.fraction = (float) progress.currentSize / progress.totalSize;
                }
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    reportProgress(progress);
                }
            }
        }
        progress.fraction = 1f;
        reportProgress(progress);
    }

    private void reportProgress(Progress progress) {
        post(() -> {
            for (DownloadListener l : listeners) {
                l.onProgress(progress);
            }
        });
    }

    private void fail(Progress progress, Throwable e) {
        progress.exception = e;
        post(() -> {
            for (DownloadListener l : listeners) {
                l.onError(progress);
            }
        });
    }

    private static void post(Runnable runnable) {
        HttpUtils.runOnMain(runnable);
    }
}
