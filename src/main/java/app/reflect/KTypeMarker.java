/*
 * Empty marker interface; KType.getClassifier returns values of this type.
 */
package app.reflect;

public interface KTypeMarker {
}
