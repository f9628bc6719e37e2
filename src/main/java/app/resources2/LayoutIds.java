package app.resources2;

/**
 * Holds resource ids of type byte 0x0d. Example: 0x7f0d0107 is package 0x7f, type 0x0d, entry
 * 0x0107 (263). Like the other tables, these are non-final statics, so javac does not inline them
 * and they cannot be switch case labels.
 */
public abstract class LayoutIds
{
/**
 * The uppercase run starts at entry 0x0107, higher than the lowercase run below, which begins at
 * 0x001c. Declaration order is therefore not value order.
 */
public static int layoutIdA = 0x7f0d0107;
public static int layoutIdB = 0x7f0d0108;
public static int layoutIdC = 0x7f0d0109;
public static int layoutIdD = 0x7f0d010a;
public static int layoutIdE = 0x7f0d010b;
public static int layoutIdF = 0x7f0d010d;
public static int layoutIdG = 0x7f0d0113;
public static int layoutIdH = 0x7f0d0122;
public static int layoutIdI = 0x7f0d0123;
public static int layoutIdJ = 0x7f0d0124;
public static int layoutIdK = 0x7f0d0125;
public static int layoutIdL = 0x7f0d0126;
public static int layoutIdM = 0x7f0d0127;
public static int layoutIdN = 0x7f0d0128;
public static int layoutIdO = 0x7f0d0129;
public static int layoutIdP = 0x7f0d014a;
public static int layoutIdQ = 0x7f0d014b;
public static int layoutIdR = 0x7f0d014c;
public static int layoutIdS = 0x7f0d014d;
public static int layoutIdT = 0x7f0d0152;
public static int layoutIdU = 0x7f0d0153;
public static int layoutIdV = 0x7f0d0154;
public static int layoutIdW = 0x7f0d0160;
public static int layoutIdX = 0x7f0d0161;
public static int layoutIdY = 0x7f0d0162;
public static int layoutIdZ = 0x7f0d0164;
/**
 * Entries are not contiguous: layoutIdr is 0x0046 and layoutIds is 0x00bc. An id cannot be
 * computed from a neighbour.
 */
public static int layoutIda = 0x7f0d001c;
public static int layoutIdb = 0x7f0d001d;
public static int layoutIdc = 0x7f0d001e;
public static int layoutIdd = 0x7f0d001f;
public static int layoutIde = 0x7f0d0020;
public static int layoutIdf = 0x7f0d0021;
public static int layoutIdg = 0x7f0d0022;
public static int layoutIdh = 0x7f0d0023;
public static int layoutIdi = 0x7f0d0024;
public static int layoutIdj = 0x7f0d0025;
public static int layoutIdk = 0x7f0d0027;
public static int layoutIdl = 0x7f0d0028;
public static int layoutIdm = 0x7f0d002a;
public static int layoutIdn = 0x7f0d002f;
public static int layoutIdo = 0x7f0d0032;
public static int layoutIdp = 0x7f0d0043;
public static int layoutIdq = 0x7f0d0044;
public static int layoutIdr = 0x7f0d0046;
public static int layoutIds = 0x7f0d00bc;
public static int layoutIdt = 0x7f0d00bd;
public static int layoutIdu = 0x7f0d00be;
public static int layoutIdv = 0x7f0d00c0;
public static int layoutIdw = 0x7f0d00c1;
public static int layoutIdx = 0x7f0d00c2;
public static int layoutIdy = 0x7f0d00c3;
public static int layoutIdz = 0x7f0d00c4;
public static int layoutIdA0 = 0x7f0d01ab;
public static int layoutIdB0 = 0x7f0d01ac;
public static int layoutIdC0 = 0x7f0d01ad;
public static int layoutIdD0 = 0x7f0d01ae;
public static int layoutIdE0 = 0x7f0d01af;
public static int layoutIdF0 = 0x7f0d01b0;
public static int layoutIdG0 = 0x7f0d01b2;
public static int layoutIdH0 = 0x7f0d01b3;
public static int layoutIdI0 = 0x7f0d01b5;
public static int layoutIdJ0 = 0x7f0d01b6;
public static int layoutIdK0 = 0x7f0d01b7;
public static int layoutIdL0 = 0x7f0d01b8;
public static int layoutIdM0 = 0x7f0d01b9;
public static int layoutIdN0 = 0x7f0d01ba;
public static int layoutIdO0 = 0x7f0d01bb;
public static int layoutIdP0 = 0x7f0d01bc;
public static int layoutIdQ0 = 0x7f0d01bd;
public static int layoutIdR0 = 0x7f0d01c7;
public static int layoutIdS0 = 0x7f0d01c8;
public static int layoutIdT0 = 0x7f0d01c9;
public static int layoutIdU0 = 0x7f0d01ca;
public static int layoutIdV0 = 0x7f0d01cb;
public static int layoutIdW0 = 0x7f0d01cd;
public static int layoutIdX0 = 0x7f0d01ce;
public static int layoutIdY0 = 0x7f0d01cf;
public static int layoutIdZ0 = 0x7f0d01d0;
public static int layoutIda0 = 0x7f0d0165;
public static int layoutIdb0 = 0x7f0d0166;
public static int layoutIdc0 = 0x7f0d0168;
public static int layoutIdd0 = 0x7f0d0169;
public static int layoutIde0 = 0x7f0d0184;
public static int layoutIdf0 = 0x7f0d0188;
public static int layoutIdg0 = 0x7f0d018e;
public static int layoutIdh0 = 0x7f0d018f;
public static int layoutIdi0 = 0x7f0d0195;
public static int layoutIdj0 = 0x7f0d0196;
public static int layoutIdk0 = 0x7f0d0197;
public static int layoutIdl0 = 0x7f0d0198;
public static int layoutIdm0 = 0x7f0d0199;
public static int layoutIdn0 = 0x7f0d019b;
public static int layoutIdo0 = 0x7f0d019c;
public static int layoutIdp0 = 0x7f0d019d;
public static int layoutIdq0 = 0x7f0d019e;
public static int layoutIdr0 = 0x7f0d019f;
public static int layoutIds0 = 0x7f0d01a0;
public static int layoutIdt0 = 0x7f0d01a1;
public static int layoutIdu0 = 0x7f0d01a2;
public static int layoutIdv0 = 0x7f0d01a3;
public static int layoutIdw0 = 0x7f0d01a4;
public static int layoutIdx0 = 0x7f0d01a5;
public static int layoutIdy0 = 0x7f0d01a6;
public static int layoutIdz0 = 0x7f0d01a7;
/**
 * The run with suffix 1 has only a and b, and they skip entry 0x01d3 between them.
 */
public static int layoutIda1 = 0x7f0d01d2;
public static int layoutIdb1 = 0x7f0d01d4;
}
