package com.fenbetro.braceletez.utils;

import android.content.Context;
import android.util.Log;

/**
 * Reports an uncaught exception to the log, then hands it on to the handler that was there
 * before, so the app still stops as Android stops it.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReport";
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashReportHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /**
     * Installs the handler once, however often an activity is created.
     */
    public static void attach(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Only wrap a handler that is not already ours. Otherwise a second attach would chain a
        // second CrashReportHandler and each crash would be logged twice.
        if (!(current instanceof CrashReportHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        // Null when no default handler was set before attach; the crash is then only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
