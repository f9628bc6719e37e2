// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package vd;

// Creative type.
public enum g_2 {
    DEFINED_BY_JAVASCRIPT
}
