/*
 * Exposes the date picker's style id through a static field.
 */
package resources;

import fr.alrimex.edito.R;

public abstract class ThemeIds {
    public static int datePickerTheme = R.style.datePickerTheme;
}
