/*
 * Four visibility levels, with entries holding values() as Kotlin EnumEntries.
 */
package app.reflect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KVisibility {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
