// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package ud;

// The SDK's activation state; it is never activated here.
public class a_2 {
    private static boolean active;

    public static boolean b() {
        return active;
    }
}
