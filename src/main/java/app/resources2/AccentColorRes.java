/*
 * Exposes the colour resource id used for link text.
 */
package app.resources2;

import fr.alrimex.edito.R;

public abstract class AccentColorRes {
    public static int linkTextColor = R.color.linkTextColor;
}
