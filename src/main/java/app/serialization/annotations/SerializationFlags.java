/*
 * Runtime-visible annotation with separate serialize and deserialize switches, both true unless
 * set.
 */
package app.serialization.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationFlags {

    boolean serialize() default true;

    boolean deserialize() default true;
}
