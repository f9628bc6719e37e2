/*
 * Classifies the device's current network and reports whether any network or Wi-Fi is up, using
 * ConnectivityManager and TelephonyManager. connectionType checks Wi-Fi first through
 * isWifiConnected, then maps the mobile data network type onto ConnectionType. The two
 * connectivity checks read the active network's capabilities on API 23 and up, and the older
 * NetworkInfo below that.
 */
package network2

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import web.DefaultLocations

internal object ConnectionUtil {

    /**
     * NETWORK_CONNECTION_TYPE_H_PLUS:
     *      H+ is HSPA+ (evolved HSPA), reported as [TelephonyManager.NETWORK_TYPE_HSPAP].
     * */
    enum class ConnectionType(val code: Int) {
        /**
         * Codes rise from unknown through the 2G and 3G tiers to 4G and Wi-Fi.
         */
        NETWORK_CONNECTION_TYPE_UNKNOWN(0),
        NETWORK_CONNECTION_TYPE_2G(1),
        NETWORK_CONNECTION_TYPE_3G(2),
        NETWORK_CONNECTION_TYPE_3G_PLUS(3),
        NETWORK_CONNECTION_TYPE_H_PLUS(4),
        NETWORK_CONNECTION_TYPE_4G(5),
        NETWORK_CONNECTION_TYPE_WIFI(6);
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun connectionType(): ConnectionType {
        var connection = ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        
        // Without a context from DefaultLocations the result stays UNKNOWN; no other path returns
        // it.
        val context = DefaultLocations.getContext() ?: return connection

        if (isWifiConnected(context)) {
            return ConnectionType.NETWORK_CONNECTION_TYPE_WIFI
        }

        // dataNetworkType exists from API 24, and older releases fall back to networkType. Any
        // failure, such as a SecurityException, yields 0.
        val value = try {
            val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> telManager.dataNetworkType
                else -> telManager.networkType
            }
        } catch (e: Throwable) {
            0
        }
        
        // connection is still UNKNOWN here, so these checks reduce to matching HSPAP to H+ and LTE
        // to 4G.
        if (connection == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN && value == TelephonyManager.NETWORK_TYPE_HSPAP) {
            connection = ConnectionType.NETWORK_CONNECTION_TYPE_H_PLUS
        }
        
        if (connection == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN &&  value == TelephonyManager.NETWORK_TYPE_LTE) {
            connection = ConnectionType.NETWORK_CONNECTION_TYPE_4G
        }
        
        // Every remaining value gets a mobile tier: any type not listed counts as 2G, as does
        // unknown. A read that threw gives 0 and also ends as 2G.
        if (connection == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN) {
            connection = when (value) {
                TelephonyManager.NETWORK_TYPE_UNKNOWN,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS -> ConnectionType.NETWORK_CONNECTION_TYPE_2G

                TelephonyManager.NETWORK_TYPE_UMTS -> ConnectionType.NETWORK_CONNECTION_TYPE_3G
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPA -> ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS

                else -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
            }
        }

        return connection
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun hasActiveNetwork(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A return inside a let leaves the whole function with that value, so only an exception
        // reaches getOrDefault.
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // An active network counts as connected only if it carries Wi-Fi, cellular or
                // Ethernet; no network, or null capabilities, falls through to false.
                val n = connectivityManager.activeNetwork
                if(n != null) {

                    val nc = connectivityManager.getNetworkCapabilities(n)
                    //It will check for wifi, cellular and ethernet network
                    nc?.let { netCap ->
                        return (netCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                netCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                netCap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    } ?: false
                }
            } else {
                // Below API 23 a network that is still connecting also counts.
                connectivityManager.activeNetworkInfo?.let { netInfo ->
                    return netInfo.isConnectedOrConnecting == true
                } ?: false
            }
            return false
        // An error while checking counts as connected
        }.getOrDefault(true)
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val n = connectivityManager.activeNetwork
                if(n != null) {
                    // A null network or null capabilities skips the return and falls to the false
                    // below. Errors also give false here, unlike in hasActiveNetwork.
                    connectivityManager.getNetworkCapabilities(n)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)?.let { return it }
                }
            } else {
                connectivityManager.activeNetworkInfo?.let { netInfo ->
                    if (netInfo.type == ConnectivityManager.TYPE_WIFI) return true
                }
            }
            false
        }.getOrDefault(false)
    }

}
