package app.detector;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import app.face.FaceFrame;

/**
 * Listens to the gyroscope and keeps the latest three-axis sample, from which the pose analyzer
 * judges whether the phone is held steady. frame stays null until the first sample.
 */
public class PoseDetector implements SensorEventListener {
    public SensorManager sensorManager;
    public FaceFrame frame;

    public PoseDetector(Context context, Handler handler) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, handler);
            }
        }
    }

    public FaceFrame getFrame() {
        return frame;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        FaceFrame sample = new FaceFrame();
        sample.values = event.values.clone();
        frame = sample;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
