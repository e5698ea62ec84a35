/* Stand-in for OkServer (com.lzy.okserver), which no registry serves: the download members this app calls, on the OkGo stand-in. */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/** What a download task reports, on the main thread. */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
