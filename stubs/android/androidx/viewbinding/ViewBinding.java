// Stand-in for androidx.viewbinding:viewbinding's ViewBinding interface, not taken from a registry
// here. A small stand-in written from the app's callers: the 44 binding classes implement it.
package androidx.viewbinding;

import android.view.View;

/**
 * A class holding the views of one inflated layout.
 */
public interface ViewBinding {
    /** The root view of the layout. */
    View getRoot();
}
