// Stand-in for the ad network's event tracker: sends nothing, only logs each call.
package com.inappertising.ads.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.inappertising.ads.SDKManager;

import java.util.Map;

public class EventTracker {
    public enum Event { CONVERSION }

    private static EventTracker instance;

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        Log.i(SDKManager.TAG, "activityStart " + activity.getLocalClassName());
    }

    public void activityStop(Activity activity) {
        Log.i(SDKManager.TAG, "activityStop " + activity.getLocalClassName());
    }

    public void sendEvent(Event event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(SDKManager.TAG, "sendEvent " + event + " " + params);
    }
}
