package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds a json key name, retained at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonKey {
    /**
     * The key name in the json
     *
     * @return The string that representing the key
     */
    String value();
}
