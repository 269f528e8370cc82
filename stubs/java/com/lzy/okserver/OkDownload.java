// Stand-in for OkServer's OkDownload (not served): keeps this run's download tasks by tag (in memory, not in a database).
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();
    private static final Map<String, DownloadTask> TASKS = Collections.synchronizedMap(new HashMap<>());

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /**
     * A new task for the tag, replacing the one kept before under it.
     */
    public static DownloadTask request(String tag, Request<?, ? extends Request> request) {
        DownloadTask task = new DownloadTask(tag, request);
        TASKS.put(tag, task);
        return task;
    }

    public DownloadTask getTask(String tag) {
        return tag == null ? null : TASKS.get(tag);
    }
}
