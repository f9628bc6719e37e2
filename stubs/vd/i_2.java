// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package vd;

// Impression owner.
public enum i_2 {
    NATIVE, JAVASCRIPT, NONE
}
