/*
 * Advertising-id source backed by Google Play services. The constructor starts a background fetch
 * of the advertising info and creates the fused location client, holding this instance's lock
 * while it runs. The id and tracking-limit getters use that fetched info, or read the system
 * secure settings until it arrives. getLocation returns the location cached by an earlier
 * asynchronous request and starts a new one each time.
 */
package web;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import logger.ConfigStore;

/**
 * AdIdSource used when Google services are found in classpath
 *
 */
public class GoogleAdIdSource implements AdIdSource
{
    /**
     * Tag passed to the debug log calls.
     */
    public static final String TAG = "h";

    // Client used to find the last known location
    private static FusedLocationProviderClient locationClient =
            null
            ;

    // The last known location
    private static Location lastLocation =
            null
            ;

    /**
     * Static and null until the background fetch succeeds. It stays null if the fetch throws.
     */
    private static AdvertisingIdClient.Info adInfo;

    /**
     * Returns at once. The fetch starts only after the main looper runs the posted task, which
     * then moves the blocking work onto a new thread.
     */
    public GoogleAdIdSource(final Context context)
    {
        // Retrieves the advertising id and the location client on a background thread
        DefaultLocations.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Locks the outer instance, the same monitor the synchronized getters
                            // use, so those getters wait until the fetch and client creation end.
                            synchronized (GoogleAdIdSource.this)
                            {
                                long start = System.currentTimeMillis();
                                try
                                {
                                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                                    // The logged duration covers only the advertising-info
                                    // request.
                                    ConfigStore.getSharedInstance().logDebug(TAG,"Retrieved Google Advertising id in : " + (System.currentTimeMillis() - start) + " ms");
                                }
                                catch (Exception advertisingIdException)
                                {
                                    ConfigStore.getSharedInstance().logError("Can not retrieve Google Advertising id due to exception: " + advertisingIdException.getMessage());
                                }

                                // Runs even when the advertising-info request failed, since that
                                // exception is caught just above.
                                locationClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());
                            }

                        }
                        // In case of missing libraries
                        catch (NoClassDefFoundError err)
                        {
                            // Error messages can be null, so the error's toString is used instead.
                            String message = err.getMessage();
                            ConfigStore.getSharedInstance().logError("Missing Google play services framework : " + (message != null ? message : err.toString()));
                        }
                        catch (Throwable th)
                        {
                            ConfigStore.getSharedInstance().logError("Can not initialize FusedLocationProviderClient : " + th.toString());
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Returns the current device Advertising id.
     *
     * @param context the current context
     * @return the current device advertising id.
     */
    @Override
    public synchronized String getAdvertisingId(Context context)
    {
        // get Google advertising id.
        try
        {
            // Before the fetch completes, or after it fails, the id comes from the system secure
            // setting.
            if (adInfo != null)
            {
                return adInfo.getId();
            }
            else
            {
                return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
            }
        }
        catch (Exception ex)
        {
            // On any exception, the method returns null.
            ConfigStore.getSharedInstance().logError("Can not retrieve Advertising id due to exception: " + ex.getMessage());
        }

        return null;
    }

    @Override
    public synchronized Location getLocation()
    {
        // Fetching the location asynchronously, the last known value is returned
        final long start = System.currentTimeMillis();

        // getting the last location
        final FusedLocationProviderClient clientlocation = locationClient;
        // The client is null until the background fetch has run. Until then, only the cached value
        // is returned.
        if (clientlocation!=null)
        {
            Task<Location> task = clientlocation.getLastLocation();
            if (task != null) {
                // The listener fires later, so this call returns the location saved by an earlier
                // call. For example, the first call usually returns null and the second returns
                // what the first fetched.
                task.addOnSuccessListener(
                        new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                onLocationFetched(location);
                            }

                            public void onLocationFetched(Location location) {
                                synchronized (this) {
                                    // Overwritten on every success, even with a null location.
                                    lastLocation = location;
                                    ConfigStore.getSharedInstance().logDebug(TAG,"Took " + (System.currentTimeMillis() - start) + "ms to fetch location " + location);
                                }
                            }

                        });
            }
        }
        return  lastLocation;
    }

    @Override
    public synchronized boolean isAdTrackingLimited(Context context)
    {
        // The fetched info wins when present.
        if (adInfo != null)
        {
            return adInfo.isLimitAdTrackingEnabled();
        }
        else
        {
            // get Google limit ad tracking settings
            try
            {
                // Any non-zero value means limited. A missing setting throws, and that case
                // reports false.
                return Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking") != 0;
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }
}
