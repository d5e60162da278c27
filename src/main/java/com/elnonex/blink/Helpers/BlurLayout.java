package com.elnonex.blink.Helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dimmed backdrop shown behind the bottom sheets: a frame with a translucent dark background.
 * It is clickable so that taps on it close the sheets instead of reaching the screen below.
 */
public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set in the layout wins; otherwise dim with 60 % black.
        if (getBackground() == null) {
            setBackgroundColor(Color.argb(153, 0, 0, 0));
        }
        setClickable(true);
    }
}
