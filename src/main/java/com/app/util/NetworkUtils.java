/*
 * Reports whether the device has a connected network, and sends a broadcast whose action name is
 * built from AppConfig settings.
 */
package com.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context, boolean ifAlert) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        result = (info != null && info.isConnected());
        return result;
    }

    public static void kickStartNotificationService(Context context) {
        if (context == null) {
            return;
        }

        try {
            // The action is kickAction + "_" + appID. A missing key concatenates as the text
            // "null", giving for example "null_null".
            String filter = AppConfig.getInstance().getValue("kickAction", null) + "_" + AppConfig.getInstance().getValue("appID", null);
            Intent intent = new Intent(filter);
            context.sendBroadcast(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
