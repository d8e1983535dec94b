/*
 * Hosts a website in a full-screen WebView and drives the app's ads and analytics around it.
 * onCreate sets the layout, which also starts the base banner, then counts the launch through
 * SharedPreferencesFile, configures the WebView and loads the start URL. The WebView client
 * remembers the last URL started, shows a connectivity dialog on load errors, and injects a script
 * after each page that hides a sidebar and narrows the search box. Back navigation walks the
 * WebView history before leaving to the overlay. Each resume either reloads the page or, when
 * offline, shows the dialog, whose Retry comes back through IDialog.
 */
package com.fenbetro.braceletez.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetro.braceletez.R;
import com.fenbetro.braceletez.interfaces.IDialog;
import com.fenbetro.braceletez.utils.ConnectivityHelper;
import com.fenbetro.braceletez.utils.CrashReportHandler;
import com.fenbetro.braceletez.utils.Utils;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements IDialog {
    private String lastUrl = "";
    private WebView wv;
    Menu myMenu = null;
    private Boolean imgOn = true;
    private static final String PREFS_NAME = "MyPrefs";
    private SharedPreferencesFile sharedPreferencesFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CrashReportHandler.attach(this);
        // Window features must be requested before setContentView, which is why this comes first;
        // it enables the progress bar that the chrome client updates.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.main);
        // Must exist before trackEvents, which reads and updates the launch counter through it.
        sharedPreferencesFile = new SharedPreferencesFile(this);
        trackEvents();
        wv = findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        getSharedPreferences(PREFS_NAME,
                Activity.MODE_PRIVATE);
        // Image loading follows imgOn, and the client reapplies it at every page start so later
        // changes take effect on the next page.
        webSettings.setLoadsImagesAutomatically(imgOn);
        final Activity activity = this;
        wv.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                activity.setTitle(" ");
                // WebView progress runs from 0 to 100, while the window progress bar expects 0 to
                // 10000, hence the factor of 100; for example, 45 becomes 4500.
                activity.setProgress(progress * 100);
                if (progress == 100)
                    activity.setTitle(" ");
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            // Each load error opens the shared dialog with this activity as the IDialog, so its
            // Retry reloads the current page.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                Utils.showInternetDialog(MainActivity.this, MainActivity.this);

            }

            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Kept so that Retry in this activity's own dialog can load the page that was
                // being started.
                lastUrl = url;
                view.getSettings().setLoadsImagesAutomatically(imgOn);

            }

            public void onPageFinished(WebView view, String url) {
                // Hide the page sidebar and narrow the search box
                view.loadUrl("javascript:(function() { hide('sidebar');var panel = document.getElementById('search');panel.style['width'] = '55px';function hide(id){if (document.getElementById(id)){document.getElementById(id).style['display'] = 'none';}}})()");
                if (imgOn) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
        wv.loadUrl(getString(R.string.url_name));
        showAdDrawer();
    }

    private void showAdDrawer() {
        if (getResources().getBoolean(R.bool.visible_ad_drawer)) {
            SDKManager.showDrawer(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;

        // Back first steps through WebView history; only when no history is left does the key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        myMenu = menu;
        // Only this EXIT item is added, which is why onOptionsItemSelected treats any selection as
        // exit.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "EXIT").setIcon(R.drawable.exit);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        showOverlay();
        return true;
    }

    private void saveSettings(Boolean val) {
        // Stores the image mode under IMGMODE in MyPrefs and updates imgOn; commit writes
        // synchronously.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("IMGMODE", val);
        imgOn = val;
        editor.commit();
    }

    /**
     * Works like Utils.showInternetDialog, but Retry loads lastUrl instead of calling the IDialog
     * reload; Retry while still offline shows a new dialog.
     */
    public void showInternetDialog(final Context context) {
        AlertDialog.Builder internetConnectionDialog = new AlertDialog.Builder(this);
        internetConnectionDialog.setTitle(getString(R.string.internet_connection_title));
        internetConnectionDialog.setMessage(getString(R.string.internet_connection_message));
        internetConnectionDialog.setCancelable(false);
        internetConnectionDialog.setPositiveButton(getString(R.string.internet_connection_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            }
        });
        internetConnectionDialog.setNeutralButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (ConnectivityHelper.isInternetConnected(context)) {
                    wv.loadUrl(lastUrl);
                } else {
                    showInternetDialog(context);
                }
            }
        });
        AlertDialog alert = internetConnectionDialog.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
            // Reached only when the WebView has no history left; the overlay activity opens after
            // the default back handling.
            showOverlay();
        }
    }

    // On every third launch, alternate between an interstitial and a video ad
    private void trackEvents(){
        // The count is the number of earlier launches, 0 on the first; it is sent as open_N and
        // then stored plus one.
        int analyticsCount = sharedPreferencesFile.getCountStart();
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff",getString(R.string.aff_id));
        analyticsParams.put("pub", getString(R.string.user_id));
        analyticsParams.put("app", "website");
        analyticsParams.put("market",getString(R.string.market));
        analyticsParams.put("created_date",getString(R.string.created_date));
        // The zero check skips the first launch, so counts 3, 6 and 9 send a conversion and show
        // an ad. The flag starts false, so count 3 plays a video, 6 shows an interstitial and 9 a
        // video again.
        if (analyticsCount%3== 0&&analyticsCount!=0){
            EventTracker.getInstance(this.getApplicationContext()).sendEvent(EventTracker.Event.CONVERSION,analyticsParams);
            boolean flag = sharedPreferencesFile.getFlagAdvertising();
            if (flag){
                showInterstitial();
            }else{
                launchVideo();
            }
            // Flipping the stored flag alternates the ad type across qualifying launches.
            sharedPreferencesFile.setFlagAdvertising(!flag);
        }
        EventTracker.getInstance(this.getApplicationContext()).sendEvent("open_"+analyticsCount, analyticsParams);
        // Pre-increment stores count plus one, so the next launch reads the following number.
        sharedPreferencesFile.setCountStart(++analyticsCount);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the activityStart call in BaseActivity.onStart; among these activities, only
        // this subclass reports the stop.
        EventTracker.getInstance(getApplicationContext()).activityStop(this);
    }

    @Override
    public void internetConnectingNextFragment() {
        // Reload fetches the current page again; it is used after Retry and on every resume while
        // online.
        wv.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the initial load
        // is followed by a reload when online.
        if (!ConnectivityHelper.isInternetConnected(MainActivity.this)) {
            Utils.showInternetDialog(MainActivity.this, MainActivity.this);
        } else {
           internetConnectingNextFragment();
        }
    }

}
