/*
 * Groups integer ids as public static, non-final fields in an abstract class that cannot be
 * instantiated: a block of literals fixed in the source, followed by fields copied from R.color
 * when the class initialises. Callers read the fields directly, and since none is final, an
 * assignment anywhere changes the value every later reader sees.
 */
package app.resources2;

import fr.alrimex.edito.R;

public abstract class ColorRes {
    /**
     * The integerId fields, A through Q, are fixed in source and rise with the letter; they do not
     * follow changes to R.
     */
    public static int integerIdA = 2131034146;

    public static int integerIdB = 2131034151;

    public static int integerIdC = 2131034199;

    public static int integerIdD = 2131034200;

    public static int integerIdE = 2131034302;

    public static int integerIdF = 2131034303;

    public static int integerIdG = 2131034793;

    public static int integerIdH = 2131035015;

    public static int integerIdI = 2131035020;

    public static int integerIdJ = 2131035022;

    public static int integerIdK = 2131035023;

    public static int integerIdL = 2131035043;

    public static int integerIdM = 2131035045;

    public static int integerIdN = 2131035046;

    public static int integerIdO = 2131035071;

    public static int integerIdP = 2131035087;

    public static int integerIdQ = 2131035093;

    /**
     * Each remaining field mirrors the R.color entry of the same name, read once at class
     * initialisation.
     */
    public static int colorStatusBar = R.color.colorStatusBar;
    public static int colorStatusBarAlt = R.color.colorStatusBarAlt;
    public static int highlightColor = R.color.highlightColor;
    public static int imageBackground = R.color.imageBackground;
    public static int imageErrorBackground = R.color.imageErrorBackground;
    public static int linkColor = R.color.linkColor;
    public static int link_highlight = R.color.link_highlight;
    public static int loyaltyBackground = R.color.loyaltyBackground;
    public static int loyaltyButton = R.color.loyaltyButton;
    public static int loyaltyButtonText = R.color.loyaltyButtonText;
    public static int primary = R.color.primary;
    public static int primaryColor = R.color.primaryColor;
    public static int rank_icon_tint = R.color.rank_icon_tint;
    public static int slideshowControlTint = R.color.slideshowControlTint;
    public static int statusBar = R.color.statusBar;
    public static int statusBarColor = R.color.statusBarColor;
}
