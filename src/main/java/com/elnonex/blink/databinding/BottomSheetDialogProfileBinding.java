/*
 * Binds the bottom_sheet_dialog_profile layout's views to typed fields: a LinearLayout root, a
 * RecyclerView and two TextViews. inflate loads the layout and passes its root to bind, which
 * checks each child id in turn and throws, naming the first one absent. The root itself doubles as
 * llProfileHistory.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class BottomSheetDialogProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: this is the same object as the root, so getRoot() and this field refer to one
   * view.
   */
  @NonNull
  public final LinearLayout llProfileHistory;

  @NonNull
  public final RecyclerView rvhistory;

  @NonNull
  public final TextView tvBottomSheetTitle;

  @NonNull
  public final TextView tvNoTransactions;

  private BottomSheetDialogProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProfileHistory, @NonNull RecyclerView rvhistory,
      @NonNull TextView tvBottomSheetTitle, @NonNull TextView tvNoTransactions) {
    this.rootView = rootView;
    this.llProfileHistory = llProfileHistory;
    this.rvhistory = rvhistory;
    this.tvBottomSheetTitle = tvBottomSheetTitle;
    this.tvNoTransactions = tvNoTransactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root. With attachToParent
    // true, the root is then added to parent by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken first and without a null check. Only the cast can fail here, with ClassCastException
      // if the layout root is not a LinearLayout, and it leaves id untouched.
      LinearLayout llProfileHistory = (LinearLayout) rootView;

      id = R.id.rvhistory;
      RecyclerView rvhistory = (RecyclerView) rootView.findViewById(id);
      if (rvhistory == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sheet_title;
      TextView tvBottomSheetTitle = (TextView) rootView.findViewById(id);
      if (tvBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_transactions;
      TextView tvNoTransactions = (TextView) rootView.findViewById(id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      return new BottomSheetDialogProfileBinding((LinearLayout) rootView, llProfileHistory,
          rvhistory, tvBottomSheetTitle, tvNoTransactions);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, since every
    // lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
