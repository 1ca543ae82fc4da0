package com.cydevo.alldealership.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// This class is for checking the network connection.
public class NetworkUtils {

    private static NetworkUtils instance;

    public static NetworkUtils getInstance() {
        if (instance == null)
            instance = new NetworkUtils();
        return instance;
    }

    /**
     * @return {@code true} if the active network is connected, {@code false} otherwise.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
