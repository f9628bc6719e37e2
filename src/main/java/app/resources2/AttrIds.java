/*
 * Holds one attribute id as a fixed, reassignable static integer.
 */
package app.resources2;

public abstract class AttrIds {
    public static int attrIdA = 2130772040;
}
