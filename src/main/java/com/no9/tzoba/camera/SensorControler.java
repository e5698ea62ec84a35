/*
 * A singleton accelerometer listener that detects "moved, then held still" and fires onFocus once
 * per such episode. Registration follows the listener: setting one registers with the sensor, and
 * setting null unregisters. Each reading is compared with the previous one. A large change marks
 * moved and restarts the stillness clock; a later quiet reading more than 500 ms after the last
 * movement fires the callback and clears moved.
 */
package com.no9.tzoba.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.no9.tzoba.app.TzobaApplication;

/** Watches the accelerometer: when the phone has moved and then holds still, it is time to focus. */
public class SensorControler implements SensorEventListener {
    /**
     * Compared against the summed absolute change of all three axes between two readings, in m/s².
     */
    private static final float MOVE_THRESHOLD = 1.4f;
    private static final long STILL_MS = 500;
    private static SensorControler instance;
    private final SensorManager sensorManager;
    private CameraFocusListener listener;
    private float lastX;
    private float lastY;
    private float lastZ;
    private boolean moved;
    private long stillSince;

    private SensorControler(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static SensorControler getInstance() {
        if (instance == null) {
            // Built lazily from the application instance, so TzobaApplication.onCreate must have
            // run first.
            instance = new SensorControler(TzobaApplication.getInstance());
        }
        return instance;
    }

    /** Listening starts with a listener and stops without one. */
    public void setCameraFocusListener(CameraFocusListener listener) {
        this.listener = listener;
        if (sensorManager == null) {
            return;
        }
        // Unregistering first means repeated calls never register twice, and a null listener
        // leaves the sensor off.
        sensorManager.unregisterListener(this);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (listener != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The first reading is compared with 0,0,0, so it normally counts as movement. Example:
        // (0,0,9.8) then (0.5,0.3,9.6) gives 0.5+0.3+0.2 = 1.0, below 1.4, so that reading is
        // quiet.
        float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
        lastX = x;
        lastY = y;
        lastZ = z;
        long now = System.currentTimeMillis();
        if (delta > MOVE_THRESHOLD) {
            moved = true;
            stillSince = now;
        } else if (moved && now - stillSince > STILL_MS) {
            moved = false;
            if (listener != null) {
                listener.onFocus();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CameraFocusListener {
        void onFocus();
    }
}
