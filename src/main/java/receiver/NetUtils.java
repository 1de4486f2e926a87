/*
 * Answers connectivity questions about the active network only: each public method reads the
 * active NetworkInfo through one shared helper, then requires it to be connected and, for the
 * Wi-Fi and mobile checks, of that type. A missing ConnectivityManager or no active network reads
 * as disconnected.
 */
package receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for NetReceiver, read from the active network.
 */
public class NetUtils {

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no network is active; every caller checks for
        // null before reading the info.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ... of the connected network, or -1 when there is
     * none.
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

}
