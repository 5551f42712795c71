package com.android.deskclock;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.android.util.Logger;

/**
 * Watches the accelerometer while something rings: a phone lying face up that is then turned face
 * down is a flip, one lying face up that is then held upright is a pick-up.
 */
public class FlipPickupSensor implements SensorEventListener {
    private static final String TAG = "FlipPickupSensor";
    /** Gravity on the z axis (m/s^2) beyond which the phone lies face up or face down. */
    private static final float FLAT = 8.0f;

    private SensorManager sensorManager;
    private FlipPickupCallback callback;
    private boolean faceUp;

    public FlipPickupSensor(Context context, FlipPickupCallback callback) {
        this.sensorManager = context.getSystemService(SensorManager.class);
        this.callback = callback;
    }

    public void startListening() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            Logger.warn(TAG, "no accelerometer");
            return;
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void release() {
        stopListening();
        callback = null;
        sensorManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float y = event.values[1];
        float z = event.values[2];
        if (z > FLAT) {
            faceUp = true;
        } else if (faceUp && callback != null && z < -FLAT) {
            faceUp = false;
            callback.flipMute();
        } else if (faceUp && callback != null && y > FLAT) {
            faceUp = false;
            callback.pickupReduce();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
