/*
 * Gives typed access to the views of the sendmoney_bottomsheet layout: a header TextView, a
 * ConstraintLayout, four LinearLayout rows, and the LinearLayout root. inflate always routes
 * through bind, which looks each view up once; after that the instance only holds the references.
 * getRoot() and llBottomSendMoney return the same root object.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class SendmoneyBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final LinearLayout llBottomSendMoney;

  @NonNull
  public final LinearLayout llSendPocketMoney;

  @NonNull
  public final LinearLayout llSendSavings;

  @NonNull
  public final LinearLayout llSendSchoolFees;

  @NonNull
  public final LinearLayout llSendTransportFees;

  @NonNull
  public final TextView tvSendMoneyHeader;

  private SendmoneyBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSelect, @NonNull LinearLayout llBottomSendMoney,
      @NonNull LinearLayout llSendPocketMoney, @NonNull LinearLayout llSendSavings,
      @NonNull LinearLayout llSendSchoolFees, @NonNull LinearLayout llSendTransportFees,
      @NonNull TextView tvSendMoneyHeader) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.llBottomSendMoney = llBottomSendMoney;
    this.llSendPocketMoney = llSendPocketMoney;
    this.llSendSavings = llSendSavings;
    this.llSendSchoolFees = llSendSchoolFees;
    this.llSendTransportFees = llSendTransportFees;
    this.tvSendMoneyHeader = tvSendMoneyHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendmoneyBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendmoneyBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachment happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sendmoney_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendmoneyBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, whose ID is left in id. cl_select
    // is checked before the root cast, so a layout that lacks it fails with the missing-view
    // message even if the root is also the wrong type.
    missingId: {
      id = R.id.cl_select;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      // The root doubles as llBottomSendMoney, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llBottomSendMoney = (LinearLayout) rootView;

      id = R.id.ll_send_pocket_money;
      LinearLayout llSendPocketMoney = rootView.findViewById(id);
      if (llSendPocketMoney == null) {
        break missingId;
      }

      id = R.id.ll_send_savings;
      LinearLayout llSendSavings = rootView.findViewById(id);
      if (llSendSavings == null) {
        break missingId;
      }

      id = R.id.ll_send_school_fees;
      LinearLayout llSendSchoolFees = rootView.findViewById(id);
      if (llSendSchoolFees == null) {
        break missingId;
      }

      id = R.id.ll_send_transport_fees;
      LinearLayout llSendTransportFees = rootView.findViewById(id);
      if (llSendTransportFees == null) {
        break missingId;
      }

      id = R.id.tv_send_money_header;
      // findViewById casts its result to the declared type, so a view with this ID that is not a
      // TextView throws ClassCastException instead of reaching the missing-view path.
      TextView tvSendMoneyHeader = rootView.findViewById(id);
      if (tvSendMoneyHeader == null) {
        break missingId;
      }

      return new SendmoneyBottomsheetBinding((LinearLayout) rootView, clSelect, llBottomSendMoney,
          llSendPocketMoney, llSendSavings, llSendSchoolFees, llSendTransportFees,
          tvSendMoneyHeader);
    }
    // Only reached after a break; the resource name of the last assigned id forms the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
