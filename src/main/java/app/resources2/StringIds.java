/*
 * Holds one static int that is not final, so any code can read or reassign it.
 */
package app.resources2;

public abstract class StringIds
{
public static int stringIda = 0x7f0f0002;
}
