/*
 * Stand-in for Google Analytics, which is not served here and is not rebuilt: it makes trackers
 * that send nothing and write each hit they would send to android.util.Log.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {
    static final String TAG = "Analytics";
    private static GoogleAnalytics sInstance;

    /**
     * The context is ignored here, unlike the library.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        Log.i(TAG, "new tracker " + trackingId);
        return new Tracker(trackingId);
    }
}
