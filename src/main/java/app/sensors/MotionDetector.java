/*
 * Turns accelerometer and magnetic sensor events into compass heading, step and acceleration
 * callbacks on a MotionListener. Callers hold sensor kinds through acquire and release pairs, and
 * per-kind counts decide when sensors are registered and when the listener is removed.
 * onSensorChanged stores the newest readings, computes orientation once both sensors have reported
 * anew, and runs a step detector on accelerometer events.
 */
package app.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

import motion.MotionListener;

public class MotionDetector implements SensorEventListener {

    private float[] magneticValues;
    /**
     * Zeros give the first step check a previous reading; each accelerometer event moves the old
     * array into previousAccel.
     */
    private float[] accelValues = {0,0,0};
    private float[] previousAccel = {0,0,0};
    private SensorManager sensorManager;
    private boolean hasAccel;
    private boolean hasMagnetic;
    MotionListener listener;

    private float[] orientation = {-1,-1,-1};

    private long lastStepTime;
    private long lastEventTime;
    private long lastSampleTime;
    private int stepCount;
    private int sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;

    /**
     * Outstanding acquire calls per kind; a sensor is registered when its count leaves zero, and
     * the listener is removed only when all three counts are zero.
     */
    int accelRefCount = 0;
    int gyroRefCount = 0;
    int magRefCount = 0;

    public MotionDetector(Context context, MotionListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    private void registerAccel() {
        // Only the first accelerometer is used; on a device without one nothing is registered and
        // no error is raised.
        List<Sensor> accels = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (accels.size() > 0) {
            sensorManager.registerListener(this, accels.get(0),
                    sensorDelay);
        }
    }

    private void registerMagnetic() {
        List<Sensor> magnetics = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetics.size()>0) {
            sensorManager.registerListener(this, magnetics.get(0),
                    sensorDelay);
            // Orientation needs gravity as well as the magnetic field, so the accelerometer is
            // registered too.
            registerAccel();
        }
    }

    public void setSensorDelay(int delay) {
        // The sensors in use are registered again, so the new delay applies at once.
        sensorDelay = delay;
        // With only the magnetic count held, the new delay is stored and takes effect only at the
        // next registration.
        if (accelRefCount>0 || gyroRefCount>0) {
            sensorManager.unregisterListener(this);
            registerAccel();
            if (magRefCount>0) {
                registerMagnetic();
            }
        }
    }

    public void acquireMagnetic() {
        if (magRefCount == 0) {
            registerMagnetic();
        }
        ++magRefCount;
    }

    /**
     * Registers the accelerometer, not a gyroscope, at the faster game delay for the first holder.
     */
    public void acquireGyro() {
        if (gyroRefCount == 0) {
            setSensorDelay(SensorManager.SENSOR_DELAY_GAME);
            registerAccel();
        }
        ++gyroRefCount;
    }

    public void acquireAccel() {
        if (accelRefCount == 0) {
            registerAccel();
        }
        ++accelRefCount;
    }

    public void unregisterIfIdle() {
        if ((magRefCount==0) && (gyroRefCount==0) && (accelRefCount==0)) {
            sensorManager.unregisterListener(this);
        }
    }

    public void reset() {
        accelRefCount = 0;
        gyroRefCount = 0;
        magRefCount = 0;
        // Counts are zeroed first so the idle check always unregisters; any exception it throws is
        // discarded.
        try {
            unregisterIfIdle();
        } catch (Exception e) {}
    }

    public void releaseMagnetic() {
        // Unmatched releases are ignored, so counts never drop below zero.
        if (magRefCount>0) {
            magRefCount -= 1;
            if (magRefCount==0) {
                unregisterIfIdle();
            }
        }
    }

    public void releaseGyro() {
        if (gyroRefCount>0) {
            gyroRefCount -= 1;
            if (gyroRefCount==0) {
                // gyroRefCount is already zero here, so sensors are re-registered at normal delay
                // only if accelerometer holders remain.
                setSensorDelay(SensorManager.SENSOR_DELAY_NORMAL);
                unregisterIfIdle();
            }
        }
    }

    public void releaseAccel() {
        if (accelRefCount>0) {
            accelRefCount -= 1;
            if (accelRefCount==0) {
                unregisterIfIdle();
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                previousAccel = accelValues;
                // Cloned so the stored readings do not share the event's values array.
                accelValues = event.values.clone();
                hasAccel = true;
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = event.values.clone();
                hasMagnetic = true;
                break;

            default:
                break;
        }

        // Both flags must be set anew, so each orientation uses one fresh reading from each
        // sensor.
        if (null != magneticValues && null != accelValues && hasAccel && hasMagnetic) {
            hasAccel = false;
            hasMagnetic = false;

            float r[] = new float[9];
            float i[] = new float[9];

            //Get rotation matrix given the gravity and geomagnetic matrices
            SensorManager.getRotationMatrix(r, i, accelValues, magneticValues);

            orientation = new float[3];
            SensorManager.getOrientation(r, orientation);

            // getOrientation puts the azimuth in radians at index 0, and only that heading is
            // reported.
            listener.onOrientation(orientation[0]);
        }

        if (event.sensor.getType()==Sensor.TYPE_ACCELEROMETER) {
            long timestamp = System.currentTimeMillis();
            // Step candidates more than 500 ms apart start counting again from zero.
            if (timestamp - lastStepTime > 500) {
                stepCount = 0;
            }
            long dt = timestamp-lastSampleTime;
            if (dt > 100) {
                // Example: if the summed axes change by 7 over 120 ms, 7/120*10000 gives about
                // 583, which is above 500; a change of 6 gives exactly 500 and is not counted.
                float signal = Math.abs(accelValues[0] + accelValues[1] + accelValues[2] - previousAccel[0] - previousAccel[1] - previousAccel[2])/dt * 10000;
                if (signal > 500) {
                    // Two close candidates fire onStep at most once per 1000 ms; while throttled,
                    // stepCount keeps rising until a 500 ms gap resets it.
                    if (++stepCount >= 2) {
                        if (timestamp - lastEventTime > 1000) {
                            lastEventTime = timestamp;
                            stepCount = 0;
                            listener.onStep();
                        }
                    }
                    lastStepTime = timestamp;
                }
                lastSampleTime = timestamp;
                // Reported only on sampled events, which are more than 100 ms apart.
                listener.onAccel(accelValues[0],accelValues[1],accelValues[2]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
