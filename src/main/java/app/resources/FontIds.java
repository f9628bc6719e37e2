/*
 * Exposes the font resource ids for default and premium titles.
 */
package app.resources;

import fr.alrimex.edito.R;

public abstract class FontIds {
    public static int titleFontDefault = R.font.title_font_default;
    public static int titleFontPremium = R.font.title_font_premium;
}
