/*
 * Binds a layout whose root is itself a TextView, so the one field tvpayment and getRoot return
 * the same view.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvpayment;

  private PaymentItemBinding(@NonNull TextView rootView, @NonNull TextView tvpayment) {
    this.rootView = rootView;
    this.tvpayment = tvpayment;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    // With no child lookups, bind checks the root for null itself instead of reporting an absent
    // ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so no ID lookup happens; a root of another type
    // throws ClassCastException here.
    TextView tvpayment = (TextView) rootView;

    return new PaymentItemBinding((TextView) rootView, tvpayment);
  }
}
