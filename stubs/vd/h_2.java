// Stand-in for the IAB Open Measurement SDK behind app/device's ud.*/vd.* names (not served; kept under those names): output device status.
package vd;

public enum h_2 {
    UNKNOWN, NOT_DETECTED
}
