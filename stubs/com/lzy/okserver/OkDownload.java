/* Stand-in for OkServer's OkDownload (com.lzy.okserver): the table of download tasks by tag (kept while the app runs). */
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task with this tag, made for the request if there is none yet. */
    public static synchronized DownloadTask request(String tag, Request<File, ? extends Request> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        if (task == null) {
            task = new DownloadTask(request);
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    /** Drops the task from the table only (as OkServer does): it is not stopped and its listeners hear nothing. */
    public DownloadTask removeTask(String tag) {
        return tasks.remove(tag);
    }
}
