// Stand-in for the IAB Open Measurement SDK behind app/device's ud.*/vd.* names (not served; kept under those names): device category.
package vd;

public enum f_2 {
    CTV, MOBILE, OTHER
}
