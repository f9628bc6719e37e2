package web;

import android.content.Context;
import android.location.Location;

/**
 * An AdId source
 *
 */
public interface AdIdSource
{
    /**
     * Returns the current device advertising id.
     *
     * @param context the current context
     * @return the current device advertising id.
     */
    String getAdvertisingId(Context context);

    /**
     * Returns the current location if available or null.
     *
     * @return the current location, or null
     */
    Location getLocation();

    /**
     * Returns true if ad tracking settings are set.
     *
     * @param context the current context
     * @return true if tracking settings are set.
     */
    boolean isAdTrackingLimited(Context context);
}
