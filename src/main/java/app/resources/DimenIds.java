/*
 * Exposes dimension resource ids for slider spacing and the default and premium title sizes.
 */
package app.resources;

import fr.alrimex.edito.R;

public abstract class DimenIds {
    public static int sliderSpacing = R.dimen.sliderSpacing;
    public static int titleSizeDefault = R.dimen.titleSizeDefault;
    public static int titleSizePremium = R.dimen.titleSizePremium;
}
