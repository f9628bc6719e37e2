/*
 * Three login provider constants; entries holds values() wrapped as Kotlin EnumEntries.
 */
package app.login2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginProvider {
    APPLE, FACEBOOK, GOOGLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
