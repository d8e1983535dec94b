/*
 * Base activity that wires an ad SDK into the activity lifecycle for its subclasses. Overriding
 * setContentView initialises the SDK and loads a smart banner into the layout just set. Subclasses
 * must therefore call setContentView with a layout that contains the banner view. The start and
 * stop callbacks forward to the SDK and an event tracker, and destroy releases the banner and
 * stops video ads. Small helpers expose fullscreen, video and overlay ads to subclasses.
 */
package com.fenbetro.braceletez.activities;

import android.app.Activity;
import android.content.Intent;

import com.fenbetro.braceletez.R;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.analytics.EventTracker;
import com.inappertising.ads.banners.widget.BannerView;
import com.inappertising.ads.core.model.AdParameters;
import com.inappertising.ads.core.model.AdParametersBuilder;
import com.inappertising.ads.core.model.AdSize;
import com.inappertising.ads.overlay.app.OverlayActivity;
import com.inappertising.ads.util.ads.D;
import com.inappertising.ads.video.ads.VideoAds;

public class BaseActivity extends Activity {

    private BannerView bannerView;

    @Override
    public void setContentView(int layoutResID) {
        // The layout has to be inflated before initBanner runs, because findViewById can only find
        // the banner in content that is already set.
        super.setContentView(layoutResID);

        D.setDebug(true);

        SDKManager.init(this);
        initBanner();
    }

    public void showInterstitial(){
        SDKManager.showFullscreenAd(this);
    }
    public void launchVideo(){
        SDKManager.showVideoAd(this);
    }
    public void showOverlay(){
        // Opening the overlay also finishes this activity, so back from the overlay does not
        // return here.
        startActivity(new Intent(this, OverlayActivity.class));
        finish();
    }


    @Override
    public void onStart() {
        super.onStart();
        SDKManager.onStart(this);
        EventTracker.getInstance(getApplicationContext()).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKManager.onStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initBanner() {
        AdParameters params =
                new AdParametersBuilder()
                        .setAppKey(getString(R.string.app_key))
                        .setPlacementKey("r_game")
                        .setPublisherId(getString(R.string.user_id))
                        .setAffId(getString(R.string.aff_id))
                        .setMarket(getString(R.string.market))
                        .setSize(AdSize.SMART_BANNER)
                        .setCreatedDate(getString(R.string.created_date))
                        .build();

        // Returns null when the current layout lacks banner1, so every layout passed to
        // setContentView needs that view.
        bannerView = findViewById(R.id.banner1);

        bannerView.loadAd(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerView stays null if setContentView(int) was never called, so the guard covers an
        // activity destroyed before its layout was set.
        if (bannerView != null) {
            bannerView.destroy();
        }
        VideoAds.get().onStop();
    }

}
