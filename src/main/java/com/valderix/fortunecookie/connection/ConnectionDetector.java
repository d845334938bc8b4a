/*
 * Reports whether the device's active network is in the CONNECTED state, using the connectivity
 * system service of the context given at construction.
 */
package com.valderix.fortunecookie.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context){
        this.context = context;
    }

    public boolean isConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns false when there is no active network, or when its state is anything other
            // than CONNECTED, such as CONNECTING.
            if (activeNetworkInfo == null ||
                    activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED)
                return false;
            else
                return true;
        } return false;
    }
}
