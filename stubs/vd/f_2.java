// Stand-in for the Open Measurement (OMID) SDK, which no registry serves, under the names the app/device code imports.
package vd;

// Device category.
public enum f_2 {
    CTV, MOBILE, OTHER
}
