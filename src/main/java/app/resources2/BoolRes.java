/*
 * Exposes the isTablet boolean resource id for lookup elsewhere.
 */
package app.resources2;

import fr.alrimex.edito.R;

public abstract class BoolRes {
    public static int isTablet = R.bool.isTablet;
}
