/*
 * Collects four literal int identifiers and four values taken from the generated R plural
 * resources.
 */
package app.resources2;

import fr.alrimex.edito.R;

public abstract class StyleIds
{
public static int styleIda = 0x7f120000;
public static int styleIdb = 0x7f120001;
public static int styleIdc = 0x7f120002;
public static int styleIdd = 0x7f120003;
/**
 * Copied from R when the class initializes and left non-final, so a change here never reaches R.
 */
public static int comments = R.plurals.comments;
public static int days = R.plurals.days;
public static int hours = R.plurals.hours;
public static int minutes = R.plurals.minutes;
}
