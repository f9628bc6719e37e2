// Stand-in for the IAB Open Measurement SDK behind app/device's ud.*/vd.* names (not served; kept under those names): debug logging switch.
package ud;

public final class b_2 {
    public static boolean a = false;

    private b_2() {
    }
}
