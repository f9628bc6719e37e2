// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package ud;

// Whether the SDK's debug logging is on.
public class b_2 {
    public static boolean a;
}
