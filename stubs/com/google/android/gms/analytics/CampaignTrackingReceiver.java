/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver, which is not served here and is not
 * rebuilt: it sends nothing and writes the campaign referrer it takes to android.util.Log.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(GoogleAnalytics.TAG, "campaign referrer " + intent.getStringExtra("referrer"));
    }
}
