/*
 * Plays a list of video files on a SurfaceView by handing the surface to a MediaPlayerWrapper,
 * which owns all playback state. The holder callbacks give the wrapper the display when the
 * surface is created and clear it when the surface is destroyed. start, pause, seekTo and
 * onDestroy pass straight through to the wrapper.
 */
package com.no9.tzoba.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.no9.tzoba.camera.media.MediaPlayerWrapper;

import java.util.List;

/** Shows the given video files, one after another. */
public class VideoPreviewView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The view creates this wrapper itself and is its only owner.
     */
    private final MediaPlayerWrapper player = new MediaPlayerWrapper();

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view for the surface lifecycle; without it surfaceCreated and
        // surfaceDestroyed would never run.
        getHolder().addCallback(this);
    }

    public void setIMediaCallback(MediaPlayerWrapper.IMediaCallback callback) {
        player.setMediaCallback(callback);
    }

    /** Plays the files from the start. */
    public void setVideoPath(List<String> paths) {
        player.setDataSource(paths);
        // Playback starts only when prepare returns true. If it returns false the sources are set
        // but nothing plays.
        if (player.prepare()) {
            player.start();
        }
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int time) {
        player.seekTo(time);
    }

    public void onDestroy() {
        player.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Passes null so the wrapper is told the surface is gone.
        player.setDisplay(null);
    }
}
