/*
 * Binds the transaction_checkout layout: a RelativeLayout root with two Buttons, a LinearLayout
 * and a RecyclerView, all reached through typed final fields. inflate hands the inflated tree to
 * bind, which performs each lookup once and builds the holder. rlcheckout is the root itself, so
 * it and getRoot() return the same object.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class TransactionCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final Button btncheckoutAmnt;

  @NonNull
  public final LinearLayout llbottomparkinglayout;

  @NonNull
  public final RelativeLayout rlcheckout;

  @NonNull
  public final RecyclerView rvpayments;

  private TransactionCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCheckout, @NonNull Button btncheckoutAmnt,
      @NonNull LinearLayout llbottomparkinglayout, @NonNull RelativeLayout rlcheckout,
      @NonNull RecyclerView rvpayments) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.btncheckoutAmnt = btncheckoutAmnt;
    this.llbottomparkinglayout = llbottomparkinglayout;
    this.rlcheckout = rlcheckout;
    this.rvpayments = rvpayments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; addView attaches when requested
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.transaction_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss with id left on that ID; for example, a layout that has
    // btn_checkout but not btncheckout_amnt reports btncheckout_amnt.
    missingId: {
      id = R.id.btn_checkout;
      Button btnCheckout = rootView.findViewById(id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btncheckout_amnt;
      Button btncheckoutAmnt = rootView.findViewById(id);
      if (btncheckoutAmnt == null) {
        break missingId;
      }

      id = R.id.llbottomparkinglayout;
      LinearLayout llbottomparkinglayout = rootView.findViewById(id);
      if (llbottomparkinglayout == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups, so a missing button or
      // llbottomparkinglayout is reported before a wrong root type raises ClassCastException.
      RelativeLayout rlcheckout = (RelativeLayout) rootView;

      id = R.id.rvpayments;
      RecyclerView rvpayments = rootView.findViewById(id);
      if (rvpayments == null) {
        break missingId;
      }

      return new TransactionCheckoutBinding((RelativeLayout) rootView, btnCheckout, btncheckoutAmnt,
          llbottomparkinglayout, rlcheckout, rvpayments);
    }
    // getResourceName turns the failed id into the name shown in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
