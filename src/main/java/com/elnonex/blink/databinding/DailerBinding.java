/*
 * Wraps the dialer layout: a LinearLayout root holding three LinearLayout rows and nine Buttons,
 * each held in a final field. The inflate overloads build the views from R.layout.dailer and hand
 * the root to bind, which looks up every field by ID; the private constructor only stores what
 * bind found. Callers either inflate new views or pass an existing root to bind, then read the
 * fields and use getRoot to put the hierarchy on screen.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class DailerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which bind's cast enforces; getRoot returns this narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button Button1;

  @NonNull
  public final Button Button2;

  @NonNull
  public final Button Button3;

  @NonNull
  public final Button Button4;

  @NonNull
  public final Button Button5;

  @NonNull
  public final Button Button6;

  @NonNull
  public final Button Button7;

  @NonNull
  public final Button Button8;

  @NonNull
  public final Button Button9;

  /**
   * The rows are separate lookups from the buttons, and findViewById searches the whole subtree
   * under the root, so every one of the twelve IDs must be present.
   */
  @NonNull
  public final LinearLayout Row1;

  @NonNull
  public final LinearLayout Row2;

  @NonNull
  public final LinearLayout Row3;

  /**
   * Private, so instances only come from bind, after every view has been found non-null.
   */
  private DailerBinding(@NonNull LinearLayout rootView, @NonNull Button Button1,
      @NonNull Button Button2, @NonNull Button Button3, @NonNull Button Button4,
      @NonNull Button Button5, @NonNull Button Button6, @NonNull Button Button7,
      @NonNull Button Button8, @NonNull Button Button9, @NonNull LinearLayout Row1,
      @NonNull LinearLayout Row2, @NonNull LinearLayout Row3) {
    this.rootView = rootView;
    this.Button1 = Button1;
    this.Button2 = Button2;
    this.Button3 = Button3;
    this.Button4 = Button4;
    this.Button5 = Button5;
    this.Button6 = Button6;
    this.Button7 = Button7;
    this.Button8 = Button8;
    this.Button9 = Button9;
    this.Row1 = Row1;
    this.Row2 = Row2;
    this.Row3 = Row3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, and addView below does the attaching, so the returned root is always the inflated
    // layout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailerBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id is set before each lookup, so breaking out on the first null leaves id
    // naming that view, and lookups after it are skipped.
    missingId: {
      id = R.id.Button1;
      Button Button1 = rootView.findViewById(id);
      if (Button1 == null) {
        break missingId;
      }

      id = R.id.Button2;
      Button Button2 = rootView.findViewById(id);
      if (Button2 == null) {
        break missingId;
      }

      id = R.id.Button3;
      Button Button3 = rootView.findViewById(id);
      if (Button3 == null) {
        break missingId;
      }

      id = R.id.Button4;
      Button Button4 = rootView.findViewById(id);
      if (Button4 == null) {
        break missingId;
      }

      id = R.id.Button5;
      Button Button5 = rootView.findViewById(id);
      if (Button5 == null) {
        break missingId;
      }

      id = R.id.Button6;
      Button Button6 = rootView.findViewById(id);
      if (Button6 == null) {
        break missingId;
      }

      id = R.id.Button7;
      Button Button7 = rootView.findViewById(id);
      if (Button7 == null) {
        break missingId;
      }

      id = R.id.Button8;
      Button Button8 = rootView.findViewById(id);
      if (Button8 == null) {
        break missingId;
      }

      id = R.id.Button9;
      Button Button9 = rootView.findViewById(id);
      if (Button9 == null) {
        break missingId;
      }

      id = R.id.Row1;
      LinearLayout Row1 = rootView.findViewById(id);
      if (Row1 == null) {
        break missingId;
      }

      id = R.id.Row2;
      LinearLayout Row2 = rootView.findViewById(id);
      if (Row2 == null) {
        break missingId;
      }

      id = R.id.Row3;
      LinearLayout Row3 = rootView.findViewById(id);
      if (Row3 == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed, so an absent ID is reported
      // before a wrong root type, which would throw ClassCastException here.
      return new DailerBinding((LinearLayout) rootView, Button1, Button2, Button3, Button4, Button5,
          Button6, Button7, Button8, Button9, Row1, Row2, Row3);
    }
    // Example: if Button1 to Button3 are found but Button4 is not, id still holds R.id.Button4 and
    // the message ends in id/Button4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
