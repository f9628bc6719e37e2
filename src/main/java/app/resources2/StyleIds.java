package app.resources2;

/**
 * Ids of type byte 0x12, with entries 0 to 3 contiguous.
 */
public abstract class StyleIds
{
public static int styleIda = 0x7f120000;
public static int styleIdb = 0x7f120001;
public static int styleIdc = 0x7f120002;
public static int styleIdd = 0x7f120003;
}
