/*
 * Stand-in for the design library's FloatingActionButton, which no registry reached here serves
 * whole: a plain ImageButton that draws the image the layout gives it.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
