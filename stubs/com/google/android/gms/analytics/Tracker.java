/*
 * Stand-in for Google Analytics' Tracker, which is not served here and is not rebuilt: it sends
 * nothing and writes each hit it would send to android.util.Log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String mTrackingId;
    private boolean mAdvertisingIdCollection;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(GoogleAnalytics.TAG, "send " + hit.get("t") + " to " + mTrackingId + " screen "
                + mScreenName + " advertising id " + mAdvertisingIdCollection);
    }
}
