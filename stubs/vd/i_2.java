// Stand-in for the IAB Open Measurement SDK behind app/device's ud.*/vd.* names (not served; kept under those names): owner.
package vd;

/**
 * No JAVASCRIPT owner here, unlike the Open Measurement SDK's owner type.
 */
public enum i_2 {
    NATIVE, NONE
}
