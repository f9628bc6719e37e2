/*
 * Anything that can report its annotations as a raw list.
 */
package app.reflect;

import java.util.List;

public interface Annotated {
   List getAnnotations();
}
