// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package vd;

// Impression type.
public enum e_2 {
    DEFINED_BY_JAVASCRIPT
}
