// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package vd;

// Output device status.
public enum h_2 {
    UNKNOWN, NOT_DETECTED
}
