// Stand-in for the Toasty library (es.dmoral:toasty), which no registry here serves.
// A small stand-in written from the app's callers: only info, success, warning and the two lengths.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds plain Toasts; the caller shows them with show(). The three kinds differ only in name here.
 */
public final class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
