/* Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members this app calls, on the served OkHttp. */
package com.lzy.okgo.model;

/** How far a transfer has come. */
public class Progress {
    public String tag;
    public String url;
    public String filePath;
    public float fraction;
    public long currentSize;
    public long totalSize;
    public long speed;
    public Throwable exception;

    private long lastTime = System.currentTimeMillis();
    private long lastSize;

    /** Adds bytes read and updates fraction and speed (bytes per second). */
    public void update(long read) {
        currentSize += read;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        long now = System.currentTimeMillis();
        if (now - lastTime >= 300 || (totalSize > 0 && currentSize >= totalSize)) {
            long interval = Math.max(1, now - lastTime);
            speed = (currentSize - lastSize) * 1000 / interval;
            lastTime = now;
            lastSize = currentSize;
        }
    }
}
