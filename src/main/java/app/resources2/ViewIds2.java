/*
 * Holds three view ids as fixed, reassignable static integers.
 */
package app.resources2;

public abstract class ViewIds2 {
    public static int viewIdA = 2131230720;

    public static int viewIdB = 2131230723;

    public static int viewIdC = 2131230740;
}
