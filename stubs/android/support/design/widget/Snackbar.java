/*
 * Stand-in for the design library's Snackbar, which no registry reached here serves whole: a bar
 * with the message and its action button, laid over the bottom of the screen's content for the
 * given number of milliseconds.
 */
package android.support.design.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    /**
     * Milliseconds here; the library's LENGTH_LONG is a flag, not a duration.
     */
    public static final int LENGTH_LONG = 2750;

    private final ViewGroup mParent;
    private final LinearLayout mBar;
    private final int mDuration;

    private Snackbar(View view, CharSequence text, int duration) {
        mParent = view.getRootView().findViewById(android.R.id.content);
        mBar = new LinearLayout(view.getContext());
        mBar.setBackgroundColor(0xFF323232);
        TextView message = new TextView(view.getContext());
        message.setTextColor(0xFFFFFFFF);
        message.setText(text);
        mBar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDuration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button action = new Button(mBar.getContext());
        action.setText(text);
        action.setOnClickListener(listener);
        mBar.addView(action);
        return this;
    }

    public void show() {
        mParent.addView(mBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mBar);
            }
        }, mDuration);
    }
}
