/*
 * Builds the analytics parameter map from string resources, with app set to the app key, and
 * returns a new mutable map on each call; MainActivity builds a similar map inline with a fixed
 * app value.
 */
package com.fenbetro.braceletez.analytics;

import android.content.Context;

import com.fenbetro.braceletez.R;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    public static Map<String, String> constructParams(Context context) {
        Map<String, String> result = new HashMap<>();

        result.put("aff", context.getString(R.string.aff_id));
        result.put("pub", context.getString(R.string.user_id));
        result.put("app", context.getString(R.string.app_key));
        result.put("market", context.getString(R.string.market));
        result.put("created_date", context.getString(R.string.created_date));

        return result;
    }
}
