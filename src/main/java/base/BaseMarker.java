/*
 * Declares an empty abstract class that can be extended but never instantiated directly.
 */
package base;

public abstract class BaseMarker {}
