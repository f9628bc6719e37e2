// Stand-in for the IAB Open Measurement SDK behind app/device's ud.*/vd.* names (not served; kept under those names): impression type.
package vd;

public enum e_2 {
    DEFINED_BY_JAVASCRIPT
}
