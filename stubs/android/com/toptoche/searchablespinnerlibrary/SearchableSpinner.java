// Stand-in for SearchableSpinner (com.toptoche.searchablespinner), which no registry here serves.
// A small stand-in written from the app's callers: a spinner with a title for its picker.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A plain spinner; the title is used as the prompt of its drop-down list.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }
}
