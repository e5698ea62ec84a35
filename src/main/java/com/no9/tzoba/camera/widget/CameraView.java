/*
 * A SurfaceView that owns one Camera and, while recording, one MediaRecorder. The activity drives
 * it through onResume and onPause, which open and close the camera. The surface callbacks attach
 * the preview when the surface appears and close the camera when it goes. Recording unlocks the
 * camera and hands it to the recorder; stopRecord releases the recorder and locks the camera
 * again. Zoom and focus act on the open camera and do nothing when none is open.
 */
package com.no9.tzoba.camera.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.no9.tzoba.camera.Constants;

import java.io.IOException;
import java.util.Collections;

/**
 * The camera's preview, back or front, with tap focus, pinch zoom and recording to a file. The
 * beauty filter needs a GL renderer, which is not rebuilt here: its level is only kept.
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraView";
    /**
     * Null whenever no camera is open; open and close keep this so other methods can test it.
     */
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder recorder;
    private String savePath;
    private int beautyLevel;
    private float pinchDistance;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public int getCameraId() {
        return cameraId;
    }

    public void onResume() {
        open();
    }

    public void onPause() {
        close();
    }

    private void open() {
        // An open camera is kept, so repeated onResume calls do not call Camera.open on a camera
        // that is already in use.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // The same 90-degree preview turn is used for both cameras, for a portrait screen.
            camera.setDisplayOrientation(90);
            // On the first resume the surface may not exist yet; surfaceCreated attaches the
            // preview once it does.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                camera.setPreviewDisplay(getHolder());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera " + cameraId + " cannot open", e);
            // After a failure the camera stays null, so zoom, focus and preview do nothing until a
            // later open succeeds.
            camera = null;
        }
    }

    private void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchCamera() {
        close();
        // Toggles between the back and front ids and opens the new camera at once.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        open();
    }

    public void changeBeautyLevel(int level) {
        this.beautyLevel = level;
    }

    /** Two fingers zoom the camera. */
    public boolean onTouch(MotionEvent event) {
        if (camera == null || event.getPointerCount() < 2) {
            // Fewer than two fingers resets the baseline, so a new pinch does not zoom on its
            // first event.
            pinchDistance = 0;
            return false;
        }
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        Camera.Parameters parameters = camera.getParameters();
        if (pinchDistance > 0 && parameters.isZoomSupported()) {
            // One zoom step per move event, its direction set by whether the fingers spread apart,
            // clamped to 0..getMaxZoom. Example: zoom 5 with max 30 becomes 6 when spreading; at
            // 30 it stays 30.
            int step = distance > pinchDistance ? 1 : -1;
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step)));
            camera.setParameters(parameters);
        }
        pinchDistance = distance;
        return true;
    }

    /** Focuses on the point, given in the camera's landscape frame of the screen size. */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && Constants.screenWidth > 0 && Constants.screenHeight > 0) {
                // Maps screen pixels to the camera's -1000..1000 area space. With screenWidth
                // 1080, x 540 gives 0 and x 1080 gives 1000; with screenHeight 1920, y 480 gives
                // -500.
                int x = point.x * 2000 / Constants.screenWidth - 1000;
                int y = point.y * 2000 / Constants.screenHeight - 1000;
                // A 200-unit square around the point, clipped to the valid range, with the highest
                // weight of 1000.
                Rect area = new Rect(Math.max(-1000, x - 100), Math.max(-1000, y - 100), Math.min(1000, x + 100), Math.min(1000, y + 100));
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
            // Autofocus runs even when the camera takes no focus areas, and then it uses its own
            // default area.
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            Log.e(TAG, "focus failed", e);
        }
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** Records camera and microphone to the save path, in portrait. */
    public void startRecord() throws IOException {
        open();
        recorder = new MediaRecorder();
        if (camera != null) {
            // The camera must be unlocked before setCamera so the recorder can use it.
            camera.unlock();
            recorder.setCamera(camera);
        }
        // MediaRecorder needs this order: sources first, then a profile or an output format,
        // encoders after the format, and everything before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // The 720p profile sets format, encoders, frame size and bit rates; otherwise MP4 with
        // H.264 and AAC is used at the recorder's default size.
        if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P));
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        // The hint lets players rotate the file so it plays upright in portrait: 270 for the front
        // camera, 90 for the back.
        recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        recorder.setOutputFile(savePath);
        recorder.setPreviewDisplay(getHolder().getSurface());
        recorder.prepare();
        recorder.start();
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid data was recorded. finally still
            // releases the recorder and locks the camera before the exception reaches the caller.
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    /** Pauses the recording (auto: because the screen left). */
    public void pause(boolean auto) {
        if (recorder != null) {
            // With no recording in progress, pause and resume do nothing.
            recorder.pause();
        }
    }

    public void resume(boolean auto) {
        if (recorder != null) {
            recorder.resume();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                // Attaches and starts the preview on a camera that was opened before its surface
                // existed.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "preview failed", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera closes with the surface, and surfaceCreated does not reopen it, so onResume
        // must open it again.
        close();
    }
}
