/*
 * Empty interface joining the one-receiver property and general property contracts.
 */
package app.reflect;

public interface KMember extends KProperty1, KProperty {
}
