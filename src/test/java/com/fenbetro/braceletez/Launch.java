package com.fenbetro.braceletez;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenbetro.braceletez.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app: runs MainActivity through create, start and resume with its log on standard
 * output. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // Sends the log output that Robolectric captures to the console, so the activity's logging
        // is visible.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wv);
        // Prints the URL the WebView was last asked to load, which shows what the launch opened.
        System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
