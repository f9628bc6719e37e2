/*
 * Two-argument property exposing a setter and setValue, and itself usable as a Function2.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface KMutableProperty2 extends KProperty, Function2 {
   KMutableProperty2.Setter2 getSetter();

   Object setValue(Object first, Object second);

   public interface Setter2 extends KFunction, Function2 {
   }
}
