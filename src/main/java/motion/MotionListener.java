package motion;

/**
 * Told of the device's heading, steps and acceleration by a motion detector.
 */
public interface MotionListener {

    void onOrientation(float azimuth);

    /**
     * Each call stands for one step; no count is passed.
     */
    void onStep();

    void onAccel(float x, float y, float z);
}
