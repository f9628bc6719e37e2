/*
 * Callable declaration, invoked with positional arguments or a parameter map, that also describes
 * its signature, visibility and modifiers.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface KCallable extends Annotated {
   Object call(Object... args);

   Object callBy(Map args);

   String getName();

   List getParameters();

   KType getReturnType();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();
}
