/*
 * Reports whether the device has a network by asking ConnectivityManager for the active network,
 * using the context given at construction.
 */
package com.brimero.raichurgen.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context){

        this.context = context;
    }

    /**
     * Check if device is online
     */
    public boolean isOnline(){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as online. No active network, or no
            // manager, gives false.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

}
