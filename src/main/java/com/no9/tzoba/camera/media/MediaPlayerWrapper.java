/*
 * Keeps one MediaPlayer at a time, for the file at index in paths. prepare always releases the old
 * player and builds a new one for the current index. Callers set the data source, optionally the
 * display, then call start, which prepares on demand. When a file ends, the wrapper advances the
 * index, prepares and starts the next file, and reports onVideoChanged; after the last file it
 * forwards onCompletion. onDestroy releases the player and empties the list.
 */
package com.no9.tzoba.camera.media;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of video files one after another on one surface; tells the callback when a file
 * is ready, starts, pauses, changes to the next, and when the last one ends.
 */
public class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "MediaPlayerWrapper";
    private final List<String> paths = new ArrayList<>();
    private MediaPlayer player;
    private int index;
    private SurfaceHolder display;
    private IMediaCallback callback;

    public void setMediaCallback(IMediaCallback callback) {
        this.callback = callback;
    }

    /**
     * The list is copied and the index reset to 0, but an existing player keeps its old file until
     * prepare runs again.
     */
    public void setDataSource(List<String> dataSource) {
        paths.clear();
        paths.addAll(dataSource);
        index = 0;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
        // A player created later picks the holder up inside prepare, so the display may be set
        // before or after playback starts.
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    /** Prepares the current file; false when it cannot be played. */
    public boolean prepare() {
        // Releasing first means a failed prepare leaves player null, so a later start tries to
        // prepare again.
        release();
        if (index >= paths.size()) {
            return false;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(paths.get(index));
            if (display != null) {
                player.setDisplay(display);
            }
            player.setOnCompletionListener(this);
            // Synchronous prepare blocks the calling thread until the file is ready.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + paths.get(index), e);
            release();
            return false;
        }
        if (callback != null) {
            callback.onVideoPrepare();
        }
        return true;
    }

    public void start() {
        // With no player, start prepares first. If that fails, nothing plays and no start callback
        // is sent.
        if (player == null && !prepare()) {
            return;
        }
        player.start();
        if (callback != null) {
            callback.onVideoStart();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onVideoPause();
            }
        }
    }

    /** Goes back to the first file, at the given time. */
    public void seekTo(int time) {
        // The time is within the first file only. Example: seekTo(3000) while on the third file
        // rebuilds the player for file 0 and seeks it to 3 s without starting it; on file 0 it
        // just seeks.
        if (index != 0) {
            index = 0;
            prepare();
        }
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example with three files: the end of file 0 prepares and starts file 1, and the end of
        // file 2 sends onCompletion. If the next file fails to prepare, playback stops and no
        // callback is sent.
        if (index + 1 < paths.size()) {
            index++;
            if (prepare()) {
                VideoInfo info = new VideoInfo();
                info.path = paths.get(index);
                info.duration = player.getDuration();
                if (callback != null) {
                    callback.onVideoChanged(info);
                }
                start();
            }
        } else if (callback != null) {
            callback.onCompletion(mp);
        }
    }

    public void onDestroy() {
        release();
        paths.clear();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface IMediaCallback {
        void onVideoPrepare();

        void onVideoStart();

        void onVideoPause();

        void onCompletion(MediaPlayer mp);

        void onVideoChanged(VideoInfo info);
    }
}
