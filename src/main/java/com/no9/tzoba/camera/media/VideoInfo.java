package com.no9.tzoba.camera.media;

/** A video file being played, and its length in milliseconds. */
public class VideoInfo {
    public String path;
    public int duration;
}
