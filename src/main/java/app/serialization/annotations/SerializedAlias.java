/*
 * Runtime-visible annotation giving a name plus optional alternate names, empty by default.
 */
package app.serialization.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedAlias {

    String value();

    String[] alternate() default {};
}
