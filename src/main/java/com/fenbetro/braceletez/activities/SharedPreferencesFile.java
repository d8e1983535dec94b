/*
 * Persists two values across launches in a private preferences file named after this class: a
 * launch counter that defaults to 0 and an ad-type flag that defaults to false. The setters use
 * commit, so they write synchronously and the next read sees the new value.
 */
package com.fenbetro.braceletez.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesFile {

    private static final String APP_SHARED_PREFS = SharedPreferencesFile.class.getSimpleName();
    private static final String FLAG_ADVERTISING = "flag_advertising";
    private static final String COUNT_START = "count_start";
    SharedPreferences sPref;

    public Boolean getFlagAdvertising() {
        return sPref.getBoolean(FLAG_ADVERTISING, false);
    }

    public void setFlagAdvertising(Boolean flag) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(FLAG_ADVERTISING, flag);
        ed.commit();
    }

    public int getCountStart() {
        return sPref.getInt(COUNT_START, 0);
    }

    public void setCountStart(int count) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(COUNT_START, count);
        ed.commit();
    }
    public SharedPreferencesFile(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
    }
}
