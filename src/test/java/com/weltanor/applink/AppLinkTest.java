package com.weltanor.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

    /**
     * Casts without checking, so the id must name a TextView in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> analyticsLog() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void linkShowsIntentActionDataAndExtras() {
        Bundle nested = new Bundle();
        nested.putString("inner", "x");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://weltanor.com/offer"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .putExtra("id", 7)
                .putExtra("more", nested);
        Activity activity = Robolectric.buildActivity(AppLinkActivity.class, Launch.open(link)).setup().get();

        assertEquals(activity.getIntent().toString(), text(activity, R.id.tvIntent));
        assertEquals(Intent.ACTION_VIEW, text(activity, R.id.tvAction));
        assertEquals("https://weltanor.com/offer", text(activity, R.id.tvData));
        // Each extra appears as "key : value"; a Bundle extra is also expanded under a "bundle:"
        // heading, one line per inner entry, and then a blank line.
        assertEquals("Extras:\nid : 7\nmore : Bundle[{inner=x}]\nbundle: \ninner : x\n\n",
                text(activity, R.id.tvExtras));

        // Launch.open sets the class name on the intent it was given and returns that intent, so
        // link now names the resolved activity.
        assertEquals(AppLinkActivity.class.getName(), link.getComponent().getClassName());

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.weltanor.applink");
        assertEquals(AppLinkActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppLinkActivity.class, launcher).setup().get();
        assertEquals(Intent.ACTION_MAIN, text(activity, R.id.tvAction));
        // A launcher intent has no data and no extras, so both views show the text "null" rather
        // than staying empty.
        assertEquals("null", text(activity, R.id.tvData));
        assertEquals("null", text(activity, R.id.tvExtras));
    }

    @Test
    public void longPressRevealsDetailsOnBothScreens() {
        Activity[] screens = {
            Robolectric.buildActivity(AppLinkActivity.class, Launch.open(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://weltanor.com/")))).setup().get(),
            Robolectric.buildActivity(TrackingActivity.class, Launch.install("utm_source=store")).setup().get()
        };
        for (Activity activity : screens) {
            for (int id : Launch.DETAILS) {
                // Details start hidden, and only a long press on the fab makes them visible.
                assertEquals(View.GONE, activity.findViewById(id).getVisibility());
            }
            assertTrue(activity.findViewById(R.id.fab).performLongClick());
            for (int id : Launch.DETAILS) {
                assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void tapSaysHelloWorld() {
        Activity activity = Robolectric.buildActivity(AppLinkActivity.class).setup().get();
        activity.findViewById(R.id.fab).performClick();

        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends to found, so matches from both searches add up; two means one
        // view per text.
        for (String text : new String[] {"Hello World!", "Action"}) {
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(2, found.size());
        // Index 0 is the match for "Hello World!", because that text is searched first.
        assertTrue(found.get(0).isShown());
    }

    @Test
    public void eachResumeReportsAScreenViewOnTheOneTracker() {
        ActivityController<AppLinkActivity> link = Robolectric.buildActivity(AppLinkActivity.class).setup();
        // A pause followed by a resume must log a second screen view, which is why
        // "AppLinkActivity" appears twice below.
        link.pause().resume();
        Robolectric.buildActivity(TrackingActivity.class).setup();

        String view = "send screenview to UA-00000000-0 screen %s advertising id true";
        assertEquals(Arrays.asList("new tracker UA-00000000-0", String.format(view, "AppLinkActivity"),
                String.format(view, "AppLinkActivity"), String.format(view, "TrackingActivity")), analyticsLog());
    }

    @Test
    public void installReferrerStartsTrackingActivityInANewTask() {
        Intent started = Launch.install("utm_source=store");

        assertEquals(TrackingActivity.class.getName(), started.getComponent().getClassName());
        // The mask keeps only the NEW_TASK bit, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The started intent carries the original broadcast as a parcelable extra under the
        // receiver's key.
        Intent broadcast = started.getParcelableExtra(MyTrackingReceiver.TRACKING_KEY);
        assertEquals(Launch.REFERRER, broadcast.getAction());
        assertEquals("utm_source=store", broadcast.getStringExtra("referrer"));
        // The check uses contains, not equals, because the log may hold other lines as well.
        assertTrue(analyticsLog().contains("campaign referrer utm_source=store"));
    }

    @Test
    public void trackingActivityShowsTheForwardedBroadcastOnly() {
        Intent started = Launch.install("utm_source=store");
        Activity activity = Robolectric.buildActivity(TrackingActivity.class, started).setup().get();

        Intent broadcast = started.getParcelableExtra(MyTrackingReceiver.TRACKING_KEY);
        assertEquals(broadcast.toString(), text(activity, R.id.tvIntent));
        assertEquals(Launch.REFERRER, text(activity, R.id.tvAction));
        assertEquals("null", text(activity, R.id.tvData));
        // Unlike the launcher case, only the broadcast's own extras are listed here, and no Bundle
        // section follows.
        assertEquals("Extras:\nreferrer : utm_source=store\n", text(activity, R.id.tvExtras));

        Intent plain = new Intent().putExtra("other", "x");
        activity = Robolectric.buildActivity(TrackingActivity.class, plain).setup().get();
        for (int id : Launch.DETAILS) {
            // An intent without the tracking extra leaves every detail view empty, not showing
            // "null".
            assertEquals("", text(activity, id));
        }
    }
}
