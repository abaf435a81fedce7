/*
 * Turns raw accelerometer readings into shake events, using the limits in ShakeOptions. start
 * keeps the ShakeListener and registers this detector with the SensorManager. Each onSensorChanged
 * call converts the reading to a force in g. It counts the readings above sensitivity inside a
 * window of interval ms that opens at the first one. When the count reaches shakeCount it calls
 * onShake and starts over. stop unregisters the detector through the SensorManager of the given
 * context.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer while started and calls onShake once shakeCount strong readings
 * come within the interval.
 */
public class ShakeDetector implements SensorEventListener {

    private final ShakeOptions options;
    private ShakeListener listener;
    private int count;
    private long firstTime;

    public ShakeDetector(ShakeOptions options) {
        this.options = options;
    }

    public ShakeDetector start(Context context, ShakeListener listener) {
        this.listener = listener;
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing is registered and onShake never fires; the method still
        // returns this.
        if (accelerometer != null) {
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        return this;
    }

    public void stop(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The vector length divided by standard gravity, so a device at rest reads about 1. For
        // example, 30 m/s² on x alone gives about 3.06, which is above the default sensitivity of
        // 2.
        double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        if (force <= options.sensitivity) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A new window opens on the first strong reading, or when more than interval ms have
        // passed since the window opened. With interval 1000, strong readings at 0 ms and 1500 ms
        // each count as 1.
        if (count == 0 || now - firstTime > options.interval) {
            count = 0;
            firstTime = now;
        }
        // With the default shakeCount of 2, two strong readings within a second fire onShake once.
        // count then goes back to 0, so the next strong reading opens a new window.
        if (++count >= options.shakeCount) {
            count = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
