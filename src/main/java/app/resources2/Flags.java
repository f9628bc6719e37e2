/*
 * Boolean switches; each field chains back to trueFlag, so all read true.
 */
package app.resources2;

public abstract class Flags {
    public static final Boolean trueFlag = true;

    public static final Boolean defaultFlag = trueFlag;

    public static final Boolean isNavbarEnabled = defaultFlag;
}
