// Stand-in for the ad network's video ads: plays nothing, only logs each call.
package com.inappertising.ads.video.ads;

import android.util.Log;

import com.inappertising.ads.SDKManager;

public class VideoAds {
    private static final VideoAds INSTANCE = new VideoAds();

    public static VideoAds get() {
        return INSTANCE;
    }

    public void onStop() {
        Log.i(SDKManager.TAG, "video onStop");
    }
}
