/*
 * Screen that shows the Intent it was launched with. onCreate fetches the shared tracker from the
 * application, inflates the layout, and writes the intent's string form, action, data URI and
 * extras into four text views. A long press on the floating button makes those views visible, and
 * each onResume sends a screen-view hit under TAG.
 */
package com.weltanor.applink;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Set;

public class AppLinkActivity extends AppCompatActivity {
    private static final String TAG = "AppLinkActivity";
    private Tracker mTracker;
    private TextView mTVIntent;
    private TextView mTVAction;
    private TextView mTVData;
    private TextView mTVExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast only succeeds if the manifest names AnalyticsApplication as the application
        // class; otherwise it throws ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        setContentView(R.layout.activity_app_link);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Hello World!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Returning true consumes the long press, so the short-click snackbar does not also fire.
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
            mTVIntent = findViewById(R.id.tvIntent);
            mTVIntent.setText(intent.toString());

            mTVAction = findViewById(R.id.tvAction);
            // getAction may return null, and setText(null) shows empty text rather than the word
            // "null" written for data and extras.
            mTVAction.setText(intent.getAction());

            mTVData = findViewById(R.id.tvData);
            if (intent.getData() != null) {
                mTVData.setText(intent.getData().toString());
            } else {
                mTVData.setText("null");
            }

            mTVExtras = findViewById(R.id.tvExtras);
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                // Each top-level key becomes a "key : value" line, in whatever order keySet
                // yields. A Bundle value is expanded one more level, so bundles nested deeper
                // appear only through their toString text.
                Set<String> keys = bundle.keySet();
                StringBuffer extras = new StringBuffer();
                extras.append("Extras:\n");
                for (String key : keys) {
                    Object obj = bundle.get(key);
                    extras.append(key + " : ");
                    extras.append((obj != null) ? obj.toString() : "null");
                    // For extras a=1 and b=Bundle{c=2}, the text gets "a : 1". It then gets "b : "
                    // plus the bundle's string, "bundle: ", "c : 2", and an empty line that closes
                    // b's entry.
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
                    // Ends each top-level entry. After an expanded bundle, this leaves a blank
                    // line before the next key.
                    extras.append("\n");
                }
                mTVExtras.setText(extras.toString());
            } else {
                mTVExtras.setText("null");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so each time the screen
        // reappears it counts as one screen view named AppLinkActivity.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
