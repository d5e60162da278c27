// Stand-in for the floatingMenu library's FloatingSubButton (rjsvieira floatingMenu), which no
// registry here serves. A small stand-in written from the app's callers: only the layout
// floating_account_selection names it, so it only has to be placeable in XML.
package rjsv.floatingmenu.floatingmenubutton.subbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame for one sub-button of a FloatingMenuButton.
 */
public class FloatingSubButton extends FrameLayout {

    public FloatingSubButton(Context context) {
        super(context);
    }

    public FloatingSubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
