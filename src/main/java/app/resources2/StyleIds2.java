/*
 * Holds one style id as a fixed, reassignable static integer.
 */
package app.resources2;

public abstract class StyleIds2 {
    public static int styleIdA = 2130968582;
}
