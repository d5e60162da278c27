/*
 * Binds the delete-account dialog layout, a RelativeLayout root with two Buttons, a LoadingView
 * and two TextViews, into final fields. Both inflate overloads end in bind, which finds each view
 * by ID under the root and throws a NullPointerException naming the first absent one; the private
 * constructor only stores the results.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

public final class DeleteAccountDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  /**
   * A LoadingView from an external library, looked up the same way as the platform widgets; if the
   * view with this ID has another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DeleteAccountDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull LoadingView loadingview, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.loadingview = loadingview;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and addView attaches when requested; a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.delete_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // Lookups follow field order: with btn_cancel and btn_delete present but loadingview absent,
      // the exception names loadingview, and tv_1 and tv_2 are never searched.
      id = R.id.loadingview;
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new DeleteAccountDialogBinding((RelativeLayout) rootView, btnCancel, btnDelete,
          loadingview, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
