/*
 * Supplies a last known Location and whether the source is available. LocationResolver treats a
 * null location as none.
 */
package location;

import android.location.Location;

public interface LocationSource {
    boolean isAvailable();
    Location getLastLocation();
}
