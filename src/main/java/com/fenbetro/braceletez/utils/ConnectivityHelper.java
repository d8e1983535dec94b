/*
 * Reports whether the active network is in the connected state; with no active network the null
 * check makes it return false instead of failing.
 */
package com.fenbetro.braceletez.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        return (info != null && info.getState() == NetworkInfo.State.CONNECTED);

    }
}
