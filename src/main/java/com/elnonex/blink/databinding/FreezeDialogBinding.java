/*
 * Binds the freeze dialog layout: a RelativeLayout root with two Buttons, a LinearLayout, a
 * RadioGroup and four RadioButtons, each held in a final field. The inflate overloads build the
 * views from R.layout.freeze_dialog and delegate to bind, which looks up all eight views and
 * builds the binding only when none is absent.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class FreezeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llradioFilter;

  /**
   * The group and its four buttons are separate fields; which button is checked is state of the
   * RadioGroup view, not of this binding.
   */
  @NonNull
  public final RadioGroup radioFreeze;

  @NonNull
  public final RadioButton radioNoFreeze;

  @NonNull
  public final RadioButton radioOneMonth;

  @NonNull
  public final RadioButton radioWeek;

  @NonNull
  public final RadioButton radioYear;

  /**
   * Stores references only; no listener is attached and no radio button is checked here.
   */
  private FreezeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull LinearLayout llradioFilter, @NonNull RadioGroup radioFreeze,
      @NonNull RadioButton radioNoFreeze, @NonNull RadioButton radioOneMonth,
      @NonNull RadioButton radioWeek, @NonNull RadioButton radioYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.llradioFilter = llradioFilter;
    this.radioFreeze = radioFreeze;
    this.radioNoFreeze = radioNoFreeze;
    this.radioOneMonth = radioOneMonth;
    this.radioWeek = radioWeek;
    this.radioYear = radioYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreezeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreezeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.freeze_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreezeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups, in the order the constructor takes them; the first null ends the block with
    // id still set to that view's ID.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llradio_filter;
      LinearLayout llradioFilter = rootView.findViewById(id);
      if (llradioFilter == null) {
        break missingId;
      }

      id = R.id.radioFreeze;
      RadioGroup radioFreeze = rootView.findViewById(id);
      if (radioFreeze == null) {
        break missingId;
      }

      id = R.id.radioNoFreeze;
      RadioButton radioNoFreeze = rootView.findViewById(id);
      if (radioNoFreeze == null) {
        break missingId;
      }

      id = R.id.radioOneMonth;
      RadioButton radioOneMonth = rootView.findViewById(id);
      if (radioOneMonth == null) {
        break missingId;
      }

      id = R.id.radioWeek;
      RadioButton radioWeek = rootView.findViewById(id);
      if (radioWeek == null) {
        break missingId;
      }

      id = R.id.radioYear;
      RadioButton radioYear = rootView.findViewById(id);
      if (radioYear == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root is cast to RelativeLayout here,
      // and a different root type throws ClassCastException.
      return new FreezeDialogBinding((RelativeLayout) rootView, btnCancel, btnSave, llradioFilter,
          radioFreeze, radioNoFreeze, radioOneMonth, radioWeek, radioYear);
    }
    // Example: with radioWeek absent, the six lookups before it succeed, the block breaks at
    // radioWeek, radioYear is never searched, and the message names radioWeek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
