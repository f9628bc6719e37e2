/*
 * Classifier marker with annotations, a descriptor, an owner and isSameAs comparison.
 */
package app.reflect;

public interface KClassifierLike extends KDeclarationMarker, Annotated, KTypeMarker {
   String getDescriptor();

   String getOwner();

   boolean isSameAs(Object value);

   @Override
   int hashCode();
}
