package com.weltanor.applink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Plays the system's part to run the app from a -Dlink or a -Dreferrer; see README.md. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Action of the store's install broadcast; the forwarded intent keeps it.
     */
    static final String REFERRER = "com.android.vending.INSTALL_REFERRER";
    /**
     * Views that stay GONE until a long press on the fab.
     */
    static final int[] DETAILS = {R.id.tvIntent, R.id.tvAction, R.id.tvData, R.id.tvExtras};

    /** Resolves a link's VIEW intent to its activity, as the package manager does for a browser. */
    static Intent open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Throws NullPointerException when no activity matches. The passed intent itself is
        // changed and returned.
        return intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    /** Sends the store's broadcast and returns the activity intent that the receiver started. */
    static Intent install(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(REFERRER).putExtra("referrer", referrer));
        // Runs the queued broadcast so the receiver's startActivity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the receiver started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        // Sends Log output, the analytics lines included, to the console.
        ShadowLog.stream = System.out;
        String link = System.getProperty("link");
        // A link wins over a referrer. With neither set, the broadcast carries a null referrer.
        Intent intent = link != null ? open(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE)) : install(System.getProperty("referrer"));
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Reveals the detail views before they are printed.
        activity.findViewById(R.id.fab).performLongClick();

        System.out.println("== " + activity.getTitle() + ": " + screen.getSimpleName());
        for (int id : DETAILS) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
    }
}
