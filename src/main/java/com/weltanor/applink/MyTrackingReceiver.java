/*
 * Broadcast receiver that first passes the incoming broadcast to the analytics library's campaign
 * receiver. It then opens TrackingActivity with the whole received Intent packed as a parcelable
 * extra under TRACKING_KEY, so the broadcast can be inspected on screen.
 */
package com.weltanor.applink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class MyTrackingReceiver extends BroadcastReceiver {
    private static final String TAG = "MyTrackingReceiver";
    public static final String TRACKING_KEY = "tracking_key";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new library receiver is created for each broadcast and given the same context and
        // intent, so the library handles the broadcast before this code forwards it.
        CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
        receiver.onReceive(context, intent);
        if (intent != null) {
            Intent cacheIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(TRACKING_KEY, intent);
            cacheIntent.putExtras(bundle);
            cacheIntent.setClass(context.getApplicationContext(), TrackingActivity.class);
            // A receiver's context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK; without the flag, startActivity throws.
            cacheIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(cacheIntent);
        }
    }
}
