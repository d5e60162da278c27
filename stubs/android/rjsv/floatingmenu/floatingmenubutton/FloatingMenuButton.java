// Stand-in for the floatingMenu library's FloatingMenuButton (rjsvieira floatingMenu), which no
// registry here serves. A small stand-in written from the app's callers: only the layout
// floating_account_selection names it, so it only has to be placeable in XML.
package rjsv.floatingmenu.floatingmenubutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame holding its sub-buttons as ordinary children.
 */
public class FloatingMenuButton extends FrameLayout {

    public FloatingMenuButton(Context context) {
        super(context);
    }

    public FloatingMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
