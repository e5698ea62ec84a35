/* Stand-in for OkServer (com.lzy.okserver), which no registry serves: the download members this app calls, on the OkGo stand-in. */
package com.lzy.okserver.download;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** Downloads one URL into the OkDownload folder; start() runs it on the pool, pause() stops it. */
public class DownloadTask implements Runnable {
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Progress progress = new Progress();
    private volatile Call call;
    private volatile boolean paused;
    private int priority;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    /**
     * The priority is kept here but never used; OkServer orders waiting tasks by it.
     */
    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Nothing is stored in this stub, unlike OkServer, whose save() writes the task and its
     * progress to its database.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        paused = false;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void pause() {
        paused = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    public void run() {
        Handler main = OkGo.getInstance().getDelivery();
        main.post(() -> {
            for (DownloadListener l : listeners) {
                l.onStart(progress);
            }
        });
        String path = request.getUrl();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        File file = new File(OkDownload.getInstance().getFolder(), query >= 0 ? name.substring(0, query) : name);
        progress.filePath = file.getAbsolutePath();
        // Each run writes the file from byte zero, unlike OkServer, which resumes a paused
        // download with a Range request.
        progress.currentSize = 0;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                progress.totalSize = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while (!paused && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        progress.update(len);
                        main.post(() -> {
                            for (DownloadListener l : listeners) {
                                l.onProgress(progress);
                            }
                        });
                    }
                }
            }
            if (paused) {
                return;
            }
            main.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onFinish(file, progress);
                }
            });
        } catch (IOException e) {
            if (paused) {
                return;
            }
            progress.exception = e;
            main.post(() -> {
                for (DownloadListener l : listeners) {
                    l.onError(progress);
                }
            });
        }
    }
}
