package feature;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction on and makes the FeatureSet recorded with each
 * preview frame from the latest reading. The camera screen unregisters it and clears sensorManager
 * on release.
 */
public class FeatureProvider implements SensorEventListener {
    public SensorManager sensorManager;
    public float[] values;

    public FeatureProvider(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public FeatureSet create() {
        FeatureSet features = new FeatureSet();
        float[] latest = values;
        features.values = latest == null ? null : latest.clone();
        return features;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        values = event.values.clone();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
