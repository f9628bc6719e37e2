/*
 * Empty marker interface that tags a type as a declaration.
 */
package app.reflect;

public interface KDeclarationMarker {
}
