// Stand-in for the ad network's debug switch: only logs the call.
package com.inappertising.ads.util.ads;

import android.util.Log;

import com.inappertising.ads.SDKManager;

public class D {
    public static void setDebug(boolean debug) {
        Log.i(SDKManager.TAG, "setDebug " + debug);
    }
}
