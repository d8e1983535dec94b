// Stand-in for the ad network's SDK entry point: shows no ads, only logs each call.
package com.inappertising.ads;

import android.app.Activity;
import android.util.Log;

public class SDKManager {
    public static final String TAG = "AdSDK";

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getPackageName());
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity.getLocalClassName());
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity.getLocalClassName());
    }

    public static void showFullscreenAd(Activity activity) {
        Log.i(TAG, "showFullscreenAd");
    }

    public static void showVideoAd(Activity activity) {
        Log.i(TAG, "showVideoAd");
    }

    public static void showDrawer(Activity activity) {
        Log.i(TAG, "showDrawer");
    }
}
