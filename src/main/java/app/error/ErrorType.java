/*
 * Three error kinds, with entries exposing values() as Kotlin EnumEntries.
 */
package app.error;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorType {
    NETWORK, SERVER, TIMEOUT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
