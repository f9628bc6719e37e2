// Stand-in for the IAB Open Measurement SDK behind app/device's ud.*/vd.* names (not served; kept under those names): activation state; the SDK is never activated here.
package ud;

public final class a_2 {
    private a_2() {
    }

    /**
     * Always false in this stub; the Open Measurement SDK answers true once activated.
     */
    public static boolean b() {
        return false;
    }
}
