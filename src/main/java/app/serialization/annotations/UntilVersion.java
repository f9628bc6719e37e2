/*
 * Runtime-visible annotation carrying one double version number, read by reflection.
 */
package app.serialization.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UntilVersion {

    double value();
}
