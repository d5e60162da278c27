// Stand-in for StatusBarUtil (com.jaeger.statusbarutil), which no registry here serves.
// A small stand-in written from the app's callers: only setTransparent and setColor.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the colour of an activity's status bar (API 21+).
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Makes the status bar transparent, so the content shows through behind it. */
    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
    }

    /** Paints the status bar in the given ARGB colour. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
