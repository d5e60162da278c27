/*
 * Opens the activity the manifest declares as launcher against the in-process server the base
 * class starts, then prints the server URL, that screen's class name and one line per shown view
 * that has an app id. print walks the view tree depth-first from the decor view, so the printed
 * lines follow layout order, parents before children.
 */
package com.elnonex.blink;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): `mvn -q test -Dtest=Start`. Starts the replacement server, opens the launcher
 * activity and prints what its screen shows. Left out of the plain test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends ScreenTestBase {
    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the screen opened follows the
        // manifest rather than a class named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Server: " + server.apiUrl());
        System.out.println("Screen: " + launcher.getSimpleName());
        print(screen.getWindow().getDecorView(), screen);
    }

    private static void print(View v, Activity a) {
        // isShown is false for every descendant of a hidden view, so returning here skips the
        // whole hidden subtree.
        if (!v.isShown()) return;
        // Views with no id, or with ids at or below 0x7f000000 (framework ids, below the app's own
        // resource range), print nothing, but their children are still walked below.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            String line = a.getResources().getResourceEntryName(v.getId()) + " (" + v.getClass().getSimpleName() + ")";
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                // An empty EditText also shows its hint in brackets, so a blank field prints as ":
                // [hint]".
                line += ": " + t.getText() + (v instanceof EditText && t.getText().length() == 0 ? "[" + t.getHint() + "]" : "");
            }
            System.out.println("  " + line);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), a);
        }
    }
}
