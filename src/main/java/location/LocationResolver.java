package location;

import android.location.Location;

import web.DefaultLocations;

/**
 * Base for location resolution: holds a LocationSource and provides fallback location logic.
 */
public abstract class LocationResolver {

    /**
     * Only ever read through getLastLocation and isAvailable; the constructor stores it without a
     * null check.
     */
    private LocationSource locationSource;
    /**
     * Never read or written after construction; getLocation asks the source on every call.
     */
    private Location cachedLocation = null;

    protected LocationResolver(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * Returns the last location reported by the source.
     */
    private Location readSourceLocation() {
        return locationSource.getLastLocation();
    }

    /**
     * Get a location, falling back to default if no source location and source is available.
     */
    public Location getLocation() {
        Location source = readSourceLocation();
        if (source != null)
        {
            return source;
        }
        // The default is returned only when the source is available but has no last location yet;
        // an unavailable source yields null.
        return (locationSource.isAvailable()) ? DefaultLocations.getLocation() : null;
    }
}
