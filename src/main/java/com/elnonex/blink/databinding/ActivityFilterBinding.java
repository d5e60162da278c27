/*
 * Gives typed, non-null references to the twelve child views of the activity_filter layout and to
 * its ConstraintLayout root. Among them are a Toolbar, two EditTexts, a Button, a RadioGroup and
 * five RadioButtons. inflate builds the tree and passes its root to bind, and bind can also be
 * called on an existing tree. A missing view makes bind throw a NullPointerException naming the
 * first absent id; a successful bind yields an object whose fields never change.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

/**
 * Holds references only: it reads no dates and checks no radio selection itself.
 */
public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDisplay;

  @NonNull
  public final EditText etFromDate;

  @NonNull
  public final EditText etToDate;

  @NonNull
  public final Toolbar filterToolbar;

  @NonNull
  public final LinearLayout llradioFilter;

  @NonNull
  public final RadioButton radio90Days;

  @NonNull
  public final RadioGroup radioFilter;

  @NonNull
  public final RadioButton radioLastYear;

  @NonNull
  public final RadioButton radioMonth;

  @NonNull
  public final RadioButton radioNoFilter;

  @NonNull
  public final RadioButton radioThisYear;

  @NonNull
  public final TextView tvdateFilter;

  private ActivityFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDisplay,
      @NonNull EditText etFromDate, @NonNull EditText etToDate, @NonNull Toolbar filterToolbar,
      @NonNull LinearLayout llradioFilter, @NonNull RadioButton radio90Days,
      @NonNull RadioGroup radioFilter, @NonNull RadioButton radioLastYear,
      @NonNull RadioButton radioMonth, @NonNull RadioButton radioNoFilter,
      @NonNull RadioButton radioThisYear, @NonNull TextView tvdateFilter) {
    this.rootView = rootView;
    this.btnDisplay = btnDisplay;
    this.etFromDate = etFromDate;
    this.etToDate = etToDate;
    this.filterToolbar = filterToolbar;
    this.llradioFilter = llradioFilter;
    this.radio90Days = radio90Days;
    this.radioFilter = radioFilter;
    this.radioLastYear = radioLastYear;
    this.radioMonth = radioMonth;
    this.radioNoFilter = radioNoFilter;
    this.radioThisYear = radioThisYear;
    this.tvdateFilter = tvdateFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent by hand, so bind always receives the layout's
   * own root rather than the parent.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // parent must be non-null here when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. When a check breaks out of this block, id therefore
    // names the failed view, and the code after the block reports it.
    missingId: {
      id = R.id.btnDisplay;
      Button btnDisplay = rootView.findViewById(id);
      if (btnDisplay == null) {
        break missingId;
      }

      id = R.id.et_from_date;
      EditText etFromDate = rootView.findViewById(id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.et_to_date;
      EditText etToDate = rootView.findViewById(id);
      if (etToDate == null) {
        break missingId;
      }

      id = R.id.filter_toolbar;
      Toolbar filterToolbar = rootView.findViewById(id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.llradio_filter;
      LinearLayout llradioFilter = rootView.findViewById(id);
      if (llradioFilter == null) {
        break missingId;
      }

      id = R.id.radio90Days;
      RadioButton radio90Days = rootView.findViewById(id);
      if (radio90Days == null) {
        break missingId;
      }

      // radioFilter is found by its own id, separately from the buttons before and after it. bind
      // does not check that the radio buttons sit inside this group, only that each id exists
      // somewhere under the root.
      id = R.id.radioFilter;
      RadioGroup radioFilter = rootView.findViewById(id);
      if (radioFilter == null) {
        break missingId;
      }

      id = R.id.radio_last_year;
      RadioButton radioLastYear = rootView.findViewById(id);
      if (radioLastYear == null) {
        break missingId;
      }

      id = R.id.radioMonth;
      RadioButton radioMonth = rootView.findViewById(id);
      if (radioMonth == null) {
        break missingId;
      }

      id = R.id.radioNoFilter;
      RadioButton radioNoFilter = rootView.findViewById(id);
      if (radioNoFilter == null) {
        break missingId;
      }

      id = R.id.radio_this_year;
      RadioButton radioThisYear = rootView.findViewById(id);
      if (radioThisYear == null) {
        break missingId;
      }

      id = R.id.tvdate_filter;
      TextView tvdateFilter = rootView.findViewById(id);
      if (tvdateFilter == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityFilterBinding((ConstraintLayout) rootView, btnDisplay, etFromDate,
          etToDate, filterToolbar, llradioFilter, radio90Days, radioFilter, radioLastYear,
          radioMonth, radioNoFilter, radioThisYear, tvdateFilter);
    }
    // getResourceName gives the id's full resource name, for example one ending in id/et_to_date
    // when that field is missing, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
