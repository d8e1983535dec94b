/*
 * Robolectric tests that build MainActivity through its lifecycle and check what it does from the
 * outside: the last URL the WebView loaded, the next activity it started, the latest dialog, and
 * messages logged under the tag AdSDK by the ad SDK classes on the test classpath. Launch counters
 * and the advertising flag are read and written through SharedPreferencesFile on the application
 * context, so a test can set them before launch() and see what the activity changed. Each test
 * starts with a fresh application, which is why the launch count begins at zero.
 */
package com.fenbetro.braceletez.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbetro.braceletez.R;
import com.fenbetro.braceletez.analytics.AnalyticsHelper;
import com.fenbetro.braceletez.utils.ConnectivityHelper;
import com.inappertising.ads.overlay.app.OverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesFile prefs = new SharedPreferencesFile(context);

    private MainActivity launch() {
        // setup() runs create, start, resume and makes the window visible, so every test gets an
        // activity that has already loaded its page and reported its start.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.wv);
    }

    /**
     * Leaving the app means two things together: the activity finishes, and its next started
     * activity is the overlay screen.
     */
    private static void assertOverlayOpened(MainActivity activity) {
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OverlayActivity.class.getName(), next.getComponent().getClassName());
    }

    private void setNetwork(NetworkInfo.State state) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // A null state removes the active network altogether; any other state becomes a Wi-Fi
        // network in that state.
        shadowOf(manager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as a new dialog, before the
        // test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String message) {
        // The match is on the whole message, so "showVideoAd" does not match a longer line that
        // contains it.
        return ShadowLog.getLogsForTag("AdSDK").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launchLoadsSiteAndCountsLaunch() {
        assertEquals(0, prefs.getCountStart());
        MainActivity activity = launch();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_PROGRESS));
        assertEquals(context.getString(R.string.url_name), shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(1, prefs.getCountStart());
        assertTrue(logged("showDrawer"));
    }

    /**
     * With a stored count of 3, a launch shows a video ad, sets the flag and stores 4; at 6, with
     * the flag set, it shows a fullscreen ad and clears the flag; at 1 the flag is left as it was.
     */
    @Test
    public void everyThirdLaunchShowsAdsInTurn() {
        prefs.setCountStart(3);
        launch();
        assertTrue(logged("showVideoAd"));
        assertTrue(prefs.getFlagAdvertising());
        assertEquals(4, prefs.getCountStart());

        prefs.setCountStart(6);
        launch();
        assertTrue(logged("showFullscreenAd"));
        assertFalse(prefs.getFlagAdvertising());

        prefs.setFlagAdvertising(true);
        prefs.setCountStart(1);
        launch();
        assertTrue(prefs.getFlagAdvertising());
    }

    @Test
    public void browsingKeepsLinksAndHidesSidebar() {
        WebView webView = webView(launch());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // False means the WebView opens the link itself instead of passing it elsewhere.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost/page"));
        client.onPageFinished(webView, "http://localhost/page");
        // The sidebar is hidden by a script URL loaded after the page finishes, so it shows up as
        // the last loaded URL.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("hide('sidebar')"));
    }

    @Test
    public void backWalksHistoryThenOpensOverlay() {
        MainActivity activity = launch();
        shadowOf(webView(activity)).setCanGoBack(true);
        activity.onBackPressed();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back button and the back key both step back through history, which gives two goBack
        // calls, and neither one finishes the activity.
        assertEquals(2, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView(activity)).setCanGoBack(false);
        // With no history left, back leaves the app through the overlay.
        activity.onBackPressed();
        assertOverlayOpened(activity);
    }

    @Test
    public void exitMenuOpensOverlay() {
        MainActivity activity = launch();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The menu holds exactly one item.
        assertEquals(1, menu.size());
        assertEquals("EXIT", menu.getItem(0).getTitle());
        assertNotNull(menu.getItem(0).getIcon());
        activity.onOptionsItemSelected(menu.getItem(0));
        assertOverlayOpened(activity);
    }

    @Test
    public void offlineAsksForConnection() {
        // The network is removed before the activity is built so that onCreate sees the device as
        // offline.
        setNetwork(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.internet_connection_title), shadowOf(dialog).getTitle());
        // The dialog cannot be dismissed, so the user has to choose one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Retrying while still offline shows a new dialog instead of reloading.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);

        setNetwork(NetworkInfo.State.CONNECTED);
        // Once the device is connected, retrying reloads the page exactly once.
        click(again, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());

        WebView webView = webView(activity);
        // A failed page load brings up yet another dialog.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "http://localhost/");
        assertNotSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void connectingCountsAsOffline() {
        // A network that is still connecting does not count as connected.
        setNetwork(NetworkInfo.State.CONNECTING);
        assertFalse(ConnectivityHelper.isInternetConnected(context));
    }

    @Test
    public void sdkLifecycleIsReported() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(logged("onStart activities.MainActivity"));
        assertTrue(logged("activityStart activities.MainActivity"));
        // Stopping and destroying must reach the SDK and the event tracker, free the banner and
        // stop the video ads.
        controller.pause().stop().destroy();
        assertTrue(logged("onStop activities.MainActivity"));
        assertTrue(logged("activityStop activities.MainActivity"));
        assertTrue(logged("destroy banner"));
        assertTrue(logged("video onStop"));
    }

    @Test
    public void crashReportHandsOnToEarlierHandlerOnce() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        AtomicInteger calls = new AtomicInteger();
        // The counting handler stands in as the earlier handler that CrashReportHandler passes
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> calls.incrementAndGet());
        try {
            launch();
            // A second launch must not wrap the handler again; if it did, the crash would be
            // logged twice.
            launch();
            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
            // The earlier handler receives the crash once, and there is one log line under
            // CrashReport.
            assertEquals(1, calls.get());
            assertEquals(1, ShadowLog.getLogsForTag("CrashReport").size());
        } finally {
            // The original handler is put back so that later tests run without the crash reporter
            // installed.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void paramsCarryAppKey() {
        // The parameters map carries the app key under "app".
        assertEquals(context.getString(R.string.app_key),
                AnalyticsHelper.constructParams(context).get("app"));
    }
}
