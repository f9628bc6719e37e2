/*
 * Type description: annotations, type arguments, classifier and whether marked nullable.
 */
package app.reflect;

import java.util.List;

public interface KType extends Annotated {
   List getArguments();

   KTypeMarker getClassifier();

   boolean isMarkedNullable();
}
