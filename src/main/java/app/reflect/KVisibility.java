package app.reflect;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum KVisibility {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;

   /**
    * Entry list built once from values(), in declaration order.
    */
   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
