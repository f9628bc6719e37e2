/*
 * Receiver-less property read through get() or a getter, itself a Function0.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface KProperty0 extends KProperty, Function0 {
   KProperty0.Getter0 getGetter();

   Object get();

   public interface Getter0 extends KFunction, Function0 {
   }
}
