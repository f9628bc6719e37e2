package web;

import android.app.UiModeManager;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import network2.HttpClientConfig;
import network2.NetworkHelper;
import network2.PixelCaller;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

// Util class holding the application context, the advertising id source,
// the shared http clients and device information.

public abstract class    DefaultLocations {

    private static OkHttpClient plainHttpClient;
    /**
     * Each client has its own lock, created once in the static block.
     */
    private static Object plainClientLock;
    private static OkHttpClient httpClient;
    private static Object clientLock;
    private static Context appContext;
    /**
     * Set before any setup work, so a second init returns at once even if the first has thrown or
     * is still running.
     */
    public static boolean initialized;
    private static AdIdSource adIdSource;
    private static Handler mainHandler;
    private static boolean googleServices;
    private static boolean fireTv;
    private static boolean tvMode;

    static
    {
        clientLock = new Object();
        plainClientLock = new Object();
    }
    /**
     * Helper method to call an errorUrlList with validated and replaced errorCodes.
     * @param errorUrlList an error urlList
     * @param errorCode the error code
     * @param callback the callback
     */
    public static void fireErrorUrls(List<String> errorUrlList, int errorCode, PixelCaller callback)
    {
        // A null callback fires nothing; a null list with a callback throws.
        if (callback == null)
        {
            return;
        }
        Map<String, String> macro = new HashMap<>();
        // The error code becomes the value for the ERRORCODE macro in every URL.
        macro.put("ERRORCODE", String.valueOf(errorCode));

        for (String errorUrl : errorUrlList)
        {
            callback.callPixel(UrlUtils.replaceMacros(errorUrl, macro), true);
        }
    }

    public static synchronized String getAdvertisingId(Context context) {

        // Null when init found no source.
        String adId = adIdSource != null ? adIdSource.getAdvertisingId(context) : null;

        // an all-zero id means no id
        if ("00000000-0000-0000-0000-000000000000".equalsIgnoreCase(adId)) {
            adId = null;
        }

        return adId;
    }

    public static synchronized Location getLocation() {

        Location location = adIdSource != null ? adIdSource.getLocation() : null;

        return location;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Handler getMainHandler()
    {
        // Not synchronized; concurrent first calls may each create a Handler, and all of them post
        // to the main looper.
        if (mainHandler == null)
        {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static OkHttpClient getHttpClient() {

        synchronized (clientLock) {

            // Built once under clientLock and shared by all callers.
            if (httpClient == null) {
                // The interceptor rebuilds each request's headers with the User-Agent from
                // getUserAgent(), which is read again for every request.
                httpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .cookieJar(HttpClientConfig.getSharedInstance())
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain) {
                                Headers newRequest = chain.request().headers()
                                        .newBuilder()
                                        .removeAll("User-Agent").add("User-Agent", DefaultLocations.getUserAgent()).build();
                                return chain.proceed(chain.request().newBuilder().headers(newRequest).build());

                            }
                        }).build();
            }
        }

        return httpClient;
    }

    public static OkHttpClient getPlainHttpClient() {

        synchronized (plainClientLock) {

            if (plainHttpClient == null) {
                // Same setup as getHttpClient, except that HttpClientConfig.getSharedInstance() is
                // not passed.
                plainHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Interceptor.Chain chain) {
                                Headers newRequest = chain.request().headers()
                                        .newBuilder()
                                        .removeAll("User-Agent").add("User-Agent", DefaultLocations.getUserAgent()).build();
                                return chain.proceed(chain.request().newBuilder().headers(newRequest).build());

                            }
                        }).build();
            }
        }

        return plainHttpClient;
    }

    public static String getUserAgent() {

        // The VM's http.agent property; fixed fallback text when it is unset.
        String userAgent = System.getProperty("http.agent");

        if (userAgent == null) {
            userAgent = "unkown user agent";
        }

        return userAgent;
    }

    private static synchronized void initAdIdSource(Context context)
    {
        // The context is updated on every call, but the source is built only once.
        setAppContext( context);

        if (adIdSource == null) {

            //Check if Google play services are available
            try {
                // 0 is ConnectionResult.SUCCESS. Throwable is caught so that missing Play services
                // classes leave googleServices false.
                googleServices = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
            } catch (Throwable e) {
                // Missing dependencies
            }

            // Google is preferred. The Huawei proxy is loaded by reflection only otherwise, and
            // any failure there leaves adIdSource null.
            if (googleServices) {
                //use google advertising id
                adIdSource = new GoogleAdIdSource(context) ;
            } else {

                //check if Huawei services are available
                try {
                    //Get its Class
                    Class<?> c = Class.forName("com.smartadserver.android.coresdk.util.SCSHuaweiServicesApiProxy");
                    //Get its constructor
                    Constructor<?> cons = c.getConstructor(Context.class);
                    //Get its instance
                    adIdSource = (AdIdSource) cons.newInstance(context);

                } catch (Throwable e) {
                }
            }
        }
    }

    public static void init(Context context)
    {
        if (initialized) {
            return;
        }

        initialized = true;

        // Retain an application context if needed
        initAdIdSource( context);

        NetworkHelper.init(context.getApplicationContext());
        // 4 is Configuration.UI_MODE_TYPE_TELEVISION.
        tvMode = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == 4;
        fireTv = context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    public static synchronized boolean isAdTrackingLimited(Context context) {
        // Not limited when no source exists.
        return adIdSource != null ?adIdSource.isAdTrackingLimited(context) : false;
    }

    public static boolean isTv()
    {
        return tvMode;
    }

    public static boolean isMainThread() {
        // myLooper is null on threads without a looper.
        return (Looper.myLooper() != null) && (Looper.myLooper() == Looper.getMainLooper());
    }

    public static JSONObject toJson(Map<String, String> properties) throws JSONException
    {
        // Sorting parameter names
        ArrayList<String> propertyNames = new ArrayList<>(properties.keySet());
        // Sorted insertion gives a stable key order, because Android's JSONObject keeps insertion
        // order.
        Collections.sort(propertyNames);
        JSONObject jsonObject = new JSONObject();
        for (String key : propertyNames)
        {
            jsonObject.put(key, properties.get(key));
        }
        return jsonObject;
    }
    //Keeps a reference to the application context
    private static void setAppContext(Context context)
    {
        // A null context keeps the previously stored one.
        if (context != null)
        {
            appContext = context.getApplicationContext();
        }
    }
}
