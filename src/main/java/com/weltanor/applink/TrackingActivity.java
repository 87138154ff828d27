/*
 * Screen that displays a broadcast Intent forwarded by MyTrackingReceiver. It unwraps the
 * parcelable stored under TRACKING_KEY in its own launch extras. It then fills four text views
 * with that inner intent's string form, action, data and extras, using the same formatting as
 * AppLinkActivity. A long press on the floating button reveals the views, and each onResume
 * reports a screen view named TrackingActivity through the application's shared tracker.
 */
package com.weltanor.applink;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Set;

public class TrackingActivity extends AppCompatActivity {
    private static final String TAG = "TrackingActivity";
    private Tracker mTracker;
    private TextView mTVIntent;
    private TextView mTVAction;
    private TextView mTVData;
    private TextView mTVExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires AnalyticsApplication to be the manifest's application class, as in
        // AppLinkActivity.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        setContentView(R.layout.activity_tracking);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        // Only a long-press handler is set in this code.
        fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mTVIntent.setVisibility(View.VISIBLE);
                mTVAction.setVisibility(View.VISIBLE);
                mTVData.setVisibility(View.VISIBLE);
                mTVExtras.setVisibility(View.VISIBLE);
                return true;
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // If the activity is started without extras, or without a TRACKING_KEY entry, none of
            // the views are filled and they stay as inflated from the layout.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // the original broadcast intent forwarded by MyTrackingReceiver
                intent = bundle.getParcelable(MyTrackingReceiver.TRACKING_KEY);
                // From here on, intent refers to the forwarded broadcast rather than the launching
                // intent, so the action, data and extras shown are the broadcast's.
                if (intent != null) {
                    mTVIntent = findViewById(R.id.tvIntent);
                    mTVIntent.setText(intent.toString());

                    mTVAction = findViewById(R.id.tvAction);
                    mTVAction.setText(intent.getAction());

                    mTVData = findViewById(R.id.tvData);
                    if (intent.getData() != null) {
                        mTVData.setText(intent.getData().toString());
                    } else {
                        mTVData.setText("null");
                    }

                    mTVExtras = findViewById(R.id.tvExtras);
                    if (intent.getExtras() != null) {
                        // bundle is reused here: it now holds the forwarded intent's extras
                        // instead of the wrapper bundle read above.
                        bundle = intent.getExtras();
                        Set<String> keys = bundle.keySet();
                        StringBuffer extras = new StringBuffer();
                        extras.append("Extras:\n");
                        // For a single extra k=v, the text becomes "Extras:", then "k : v", then
                        // an empty line closing that entry.
                        for (String key : keys) {
                            Object obj = bundle.get(key);
                            extras.append(key + " : ");
                            extras.append((obj != null) ? obj.toString() : "null");
                            // A nested bundle is listed one level deep under a "bundle:" heading;
                            // anything deeper shows only as its toString text.
                            if (obj instanceof Bundle) {
                                Set<String> keykeys = ((Bundle) obj).keySet();
                                extras.append("\n");
                                extras.append("bundle: \n");
                                for (String keykey : keykeys) {
                                    Object objkey = ((Bundle) obj).get(keykey);
                                    extras.append(keykey + " : ");
                                    extras.append((objkey != null) ? objkey.toString() : "null");
                                    extras.append("\n");
                                }
                            }
                            extras.append("\n");
                        }
                        mTVExtras.setText(extras.toString());
                    } else {
                        mTVExtras.setText("null");
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume sends one screen-view hit, so coming back to the screen counts again.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
