package app.resources2;

/**
 * Every field is a mutable public static. An assignment anywhere changes the value all readers
 * see, and nothing here synchronizes writes.
 */
public abstract class ColorRes {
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
}
