/*
 * Binds the checkout_dialog layout's views to final fields: a ConstraintLayout root holding a
 * remove button, a close icon, a LinearLayout and four TextViews. Both inflate and a direct bind
 * call end in bind, which fetches seven children by id in a fixed order. It returns a binding only
 * if all seven are present; otherwise it throws with the missing id's resource name. No field
 * aliases the root, so getRoot() is the only way to reach it.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

/**
 * All references are fixed at construction, so a binding stays tied to the one view tree passed to
 * bind.
 */
public final class CheckoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemovePayment;

  @NonNull
  public final TextView existingAmount;

  @NonNull
  public final ImageView ivcloseDialog;

  @NonNull
  public final LinearLayout llpaymentdata;

  @NonNull
  public final TextView topupAmount;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvdialogPayment;

  private CheckoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemovePayment, @NonNull TextView existingAmount,
      @NonNull ImageView ivcloseDialog, @NonNull LinearLayout llpaymentdata,
      @NonNull TextView topupAmount, @NonNull TextView totalAmount,
      @NonNull TextView tvdialogPayment) {
    this.rootView = rootView;
    this.btnRemovePayment = btnRemovePayment;
    this.existingAmount = existingAmount;
    this.ivcloseDialog = ivcloseDialog;
    this.llpaymentdata = llpaymentdata;
    this.topupAmount = topupAmount;
    this.totalAmount = totalAmount;
    this.tvdialogPayment = tvdialogPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false returns the layout root itself, which is
    // what bind needs; attaching, if requested, happens on the next line instead.
    View root = inflater.inflate(R.layout.checkout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups stores its id in id before the search, and the first null breaks
    // out. For example, with btn_remove_payment present but existing_amount absent, the exception
    // names existing_amount and no later ids are checked.
    missingId: {
      id = R.id.btn_remove_payment;
      Button btnRemovePayment = (Button) rootView.findViewById(id);
      if (btnRemovePayment == null) {
        break missingId;
      }

      id = R.id.existing_amount;
      TextView existingAmount = (TextView) rootView.findViewById(id);
      if (existingAmount == null) {
        break missingId;
      }

      id = R.id.ivclose_dialog;
      ImageView ivcloseDialog = (ImageView) rootView.findViewById(id);
      if (ivcloseDialog == null) {
        break missingId;
      }

      id = R.id.llpaymentdata;
      LinearLayout llpaymentdata = (LinearLayout) rootView.findViewById(id);
      if (llpaymentdata == null) {
        break missingId;
      }

      id = R.id.topup_amount;
      TextView topupAmount = (TextView) rootView.findViewById(id);
      if (topupAmount == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = (TextView) rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tvdialog_payment;
      TextView tvdialogPayment = (TextView) rootView.findViewById(id);
      if (tvdialogPayment == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CheckoutDialogBinding((ConstraintLayout) rootView, btnRemovePayment, existingAmount,
          ivcloseDialog, llpaymentdata, topupAmount, totalAmount, tvdialogPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
