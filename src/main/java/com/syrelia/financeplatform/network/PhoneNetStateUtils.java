/*
 * Reports whether the device currently has a connected network.
 */
package com.syrelia.financeplatform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class PhoneNetStateUtils {

    /**
     * True when a network is connected.
     */
    public static boolean isNetWorkAvailble(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // With no active network this is null. A network that exists but is not yet connected is
        // not counted.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
