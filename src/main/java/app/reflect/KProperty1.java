/*
 * Property read from one receiver via get(receiver) or its getter, itself a Function1.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface KProperty1 extends KProperty, Function1 {
   KProperty1.Getter1 getGetter();

   Object get(Object receiver);

   public interface Getter1 extends KFunction, Function1 {
   }
}
