/*
 * Gives typed, non-null references to the fifteen child views of the activity_breakdown layout and
 * to its ConstraintLayout root. Callers either use inflate, which builds the view tree and hands
 * its root to bind, or call bind on a tree they already hold. bind finds every view by id in a
 * fixed order and builds the holder only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. All fields are final, so each keeps the same
 * view for the life of the binding.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnaddpayment;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final ImageView ivheading;

  @NonNull
  public final LinearLayout llheading;

  @NonNull
  public final LinearLayout llprimary;

  @NonNull
  public final CircleImageView myFloatingButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SearchableSpinner spinneraccount;

  @NonNull
  public final TextView tvFees;

  @NonNull
  public final TextView tvPocketMoney;

  @NonNull
  public final TextView tvbreakdownBack;

  @NonNull
  public final TextView tvheading1;

  @NonNull
  public final TextView tvheading2;

  @NonNull
  public final TextView tvselectedAcc;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null; the constructor just stores them.
   */
  private ActivityBreakdownBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnaddpayment,
      @NonNull EditText etAmount, @NonNull FrameLayout flAccount, @NonNull ImageView ivheading,
      @NonNull LinearLayout llheading, @NonNull LinearLayout llprimary,
      @NonNull CircleImageView myFloatingButton, @NonNull ProgressBar progress,
      @NonNull SearchableSpinner spinneraccount, @NonNull TextView tvFees,
      @NonNull TextView tvPocketMoney, @NonNull TextView tvbreakdownBack,
      @NonNull TextView tvheading1, @NonNull TextView tvheading2, @NonNull TextView tvselectedAcc) {
    this.rootView = rootView;
    this.btnaddpayment = btnaddpayment;
    this.etAmount = etAmount;
    this.flAccount = flAccount;
    this.ivheading = ivheading;
    this.llheading = llheading;
    this.llprimary = llprimary;
    this.myFloatingButton = myFloatingButton;
    this.progress = progress;
    this.spinneraccount = spinneraccount;
    this.tvFees = tvFees;
    this.tvPocketMoney = tvPocketMoney;
    this.tvbreakdownBack = tvbreakdownBack;
    this.tvheading1 = tvheading1;
    this.tvheading2 = tvheading2;
    this.tvselectedAcc = tvselectedAcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and attaches by hand afterwards, because LayoutInflater.inflate
   * with attachToRoot true returns the parent rather than the new root, and bind needs the root.
   * Passing parent still lets the inflater give the root layout params suited to that parent.
   */
  @NonNull
  public static ActivityBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_breakdown, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreakdownBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which is what the error below reports.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // ever reported. For example, with both tv_fees and tvselected_acc absent, the message names
      // tv_fees and tvselected_acc is never looked up.
      id = R.id.btnaddpayment;
      Button btnaddpayment = rootView.findViewById(id);
      if (btnaddpayment == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.fl_account;
      FrameLayout flAccount = rootView.findViewById(id);
      if (flAccount == null) {
        break missingId;
      }

      id = R.id.ivheading;
      ImageView ivheading = rootView.findViewById(id);
      if (ivheading == null) {
        break missingId;
      }

      id = R.id.llheading;
      LinearLayout llheading = rootView.findViewById(id);
      if (llheading == null) {
        break missingId;
      }

      id = R.id.llprimary;
      LinearLayout llprimary = rootView.findViewById(id);
      if (llprimary == null) {
        break missingId;
      }

      id = R.id.my_floating_button;
      CircleImageView myFloatingButton = rootView.findViewById(id);
      if (myFloatingButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinneraccount;
      SearchableSpinner spinneraccount = rootView.findViewById(id);
      if (spinneraccount == null) {
        break missingId;
      }

      id = R.id.tv_fees;
      TextView tvFees = rootView.findViewById(id);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tv_pocket_money;
      TextView tvPocketMoney = rootView.findViewById(id);
      if (tvPocketMoney == null) {
        break missingId;
      }

      id = R.id.tvbreakdown_back;
      TextView tvbreakdownBack = rootView.findViewById(id);
      if (tvbreakdownBack == null) {
        break missingId;
      }

      id = R.id.tvheading1;
      TextView tvheading1 = rootView.findViewById(id);
      if (tvheading1 == null) {
        break missingId;
      }

      id = R.id.tvheading2;
      TextView tvheading2 = rootView.findViewById(id);
      if (tvheading2 == null) {
        break missingId;
      }

      id = R.id.tvselected_acc;
      TextView tvselectedAcc = rootView.findViewById(id);
      if (tvselectedAcc == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout,
      // even when every child was found.
      return new ActivityBreakdownBinding((ConstraintLayout) rootView, btnaddpayment, etAmount,
          flAccount, ivheading, llheading, llprimary, myFloatingButton, progress, spinneraccount,
          tvFees, tvPocketMoney, tvbreakdownBack, tvheading1, tvheading2, tvselectedAcc);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" resource name, so
    // for a missing et_amount the message ends in the readable form id/et_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
