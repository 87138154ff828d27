/*
 * Application class that lazily builds one shared Google Analytics tracker for the app's
 * activities and holds a single Intent slot. Every access locks on the application instance, so
 * tracker creation and the slot share one monitor.
 */
package com.weltanor.applink;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;
    private static final String TRACKERID = "UA-00000000-0";
    private Intent mTrackingIntent;

    /**
     * The null check runs under the lock, so concurrent first calls create only one tracker, and
     * later calls return that same object.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(TRACKERID);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    public void setTrackingIntent(Intent intent) {
        synchronized (this) {
            mTrackingIntent = intent;
        }
    }

    public Intent getTrackingIntent() {
        synchronized (this) {
            return mTrackingIntent;
        }
    }
}
