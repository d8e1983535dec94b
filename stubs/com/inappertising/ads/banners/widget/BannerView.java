// Stand-in for the ad network's banner: an empty view that loads no ad, only logs each call.
package com.inappertising.ads.banners.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.core.model.AdParameters;

public class BannerView extends View {
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdParameters params) {
        Log.i(SDKManager.TAG, "loadAd " + params);
    }

    public void destroy() {
        Log.i(SDKManager.TAG, "destroy banner");
    }
}
