/*
 * Holds color ids as fixed, reassignable static integers, plus one dimension id taken from R.
 */
package app.resources2;

import fr.alrimex.edito.R;

public abstract class ColorIds {
    public static int colorIdA = 2131099757;

    public static int colorIdB = 2131099868;

    public static int colorIdC = 2131099869;

    public static int colorIdD = 2131100784;

    public static int colorIdE = 2131100790;

    public static int colorIdF = 2131100792;

    public static int colorIdG = 2131100793;

    public static int colorIdH = 2131100794;

    public static int colorIdI = 2131100795;

    public static int colorIdJ = 2131100796;

    public static int colorIdK = 2131100810;

    public static int colorIdL = 2131100811;

    public static int colorIdM = 2131100813;

    /**
     * Unlike the literals above, this comes from R.dimen, so it starts out equal to the generated
     * id for slideshowImageSize.
     */
    public static int slideshowImageSize = R.dimen.slideshowImageSize;
}
