/*
 * Gathers the receipt screen's views into final fields: header, card, images, list, student info
 * and the amount, date, time and total texts. inflate creates the layout and hands its root to
 * bind. bind checks seventeen children by ID in a fixed order and fails on the first absent one.
 * After a successful bind, every public field is non-null and the root is the ConstraintLayout
 * that getRoot returns.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class ActivityReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReceiptHeader;

  @NonNull
  public final CardView cvReceiptImage;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivReceiptBack;

  @NonNull
  public final ImageView ivReceiptShare;

  @NonNull
  public final LinearLayout llReceipt;

  @NonNull
  public final LinearLayout llStudentInfo;

  @NonNull
  public final TextView receiptAcc;

  @NonNull
  public final TextView receiptName;

  @NonNull
  public final ImageView receiptPic;

  @NonNull
  public final RecyclerView rvReceiptList;

  @NonNull
  public final TextView tvBreakdown;

  @NonNull
  public final TextView tvReceiptAmount;

  @NonNull
  public final TextView tvReceiptDate;

  @NonNull
  public final TextView tvReceiptTime;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsername;

  private ActivityReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReceiptHeader, @NonNull CardView cvReceiptImage,
      @NonNull ImageView ivCamera, @NonNull ImageView ivReceiptBack,
      @NonNull ImageView ivReceiptShare, @NonNull LinearLayout llReceipt,
      @NonNull LinearLayout llStudentInfo, @NonNull TextView receiptAcc,
      @NonNull TextView receiptName, @NonNull ImageView receiptPic,
      @NonNull RecyclerView rvReceiptList, @NonNull TextView tvBreakdown,
      @NonNull TextView tvReceiptAmount, @NonNull TextView tvReceiptDate,
      @NonNull TextView tvReceiptTime, @NonNull TextView tvTotal, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.clReceiptHeader = clReceiptHeader;
    this.cvReceiptImage = cvReceiptImage;
    this.ivCamera = ivCamera;
    this.ivReceiptBack = ivReceiptBack;
    this.ivReceiptShare = ivReceiptShare;
    this.llReceipt = llReceipt;
    this.llStudentInfo = llStudentInfo;
    this.receiptAcc = receiptAcc;
    this.receiptName = receiptName;
    this.receiptPic = receiptPic;
    this.rvReceiptList = rvReceiptList;
    this.tvBreakdown = tvBreakdown;
    this.tvReceiptAmount = tvReceiptAmount;
    this.tvReceiptDate = tvReceiptDate;
    this.tvReceiptTime = tvReceiptTime;
    this.tvTotal = tvTotal;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent, so its layout params come only from the layout's own root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false. Otherwise the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Seventeen lookups guard the constructor, and each one either stores a non-null view or
    // breaks out. So a completed pass means every @NonNull field really is non-null.
    missingId: {
      // Scanning starts with the header. If cl_receipt_header alone is absent, the loop breaks at
      // once, and the message names it even though all later views exist.
      id = R.id.cl_receipt_header;
      ConstraintLayout clReceiptHeader = rootView.findViewById(id);
      if (clReceiptHeader == null) {
        break missingId;
      }

      id = R.id.cv_receipt_image;
      CardView cvReceiptImage = rootView.findViewById(id);
      if (cvReceiptImage == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_receipt_back;
      ImageView ivReceiptBack = rootView.findViewById(id);
      if (ivReceiptBack == null) {
        break missingId;
      }

      id = R.id.iv_receipt_share;
      ImageView ivReceiptShare = rootView.findViewById(id);
      if (ivReceiptShare == null) {
        break missingId;
      }

      id = R.id.ll_receipt;
      LinearLayout llReceipt = rootView.findViewById(id);
      if (llReceipt == null) {
        break missingId;
      }

      id = R.id.ll_student_info;
      LinearLayout llStudentInfo = rootView.findViewById(id);
      if (llStudentInfo == null) {
        break missingId;
      }

      id = R.id.receipt_acc;
      TextView receiptAcc = rootView.findViewById(id);
      if (receiptAcc == null) {
        break missingId;
      }

      id = R.id.receipt_name;
      TextView receiptName = rootView.findViewById(id);
      if (receiptName == null) {
        break missingId;
      }

      id = R.id.receipt_pic;
      ImageView receiptPic = rootView.findViewById(id);
      if (receiptPic == null) {
        break missingId;
      }

      id = R.id.rv_receipt_list;
      // Same pattern as the others: a null result means no view with this ID exists under
      // rootView, including rootView itself.
      RecyclerView rvReceiptList = rootView.findViewById(id);
      if (rvReceiptList == null) {
        break missingId;
      }

      id = R.id.tv_breakdown;
      TextView tvBreakdown = rootView.findViewById(id);
      if (tvBreakdown == null) {
        break missingId;
      }

      id = R.id.tv_receipt_amount;
      TextView tvReceiptAmount = rootView.findViewById(id);
      if (tvReceiptAmount == null) {
        break missingId;
      }

      id = R.id.tv_receipt_date;
      TextView tvReceiptDate = rootView.findViewById(id);
      if (tvReceiptDate == null) {
        break missingId;
      }

      id = R.id.tv_receipt_time;
      TextView tvReceiptTime = rootView.findViewById(id);
      if (tvReceiptTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new ActivityReceiptBinding((ConstraintLayout) rootView, clReceiptHeader, cvReceiptImage,
          ivCamera, ivReceiptBack, ivReceiptShare, llReceipt, llStudentInfo, receiptAcc, receiptName,
          receiptPic, rvReceiptList, tvBreakdown, tvReceiptAmount, tvReceiptDate, tvReceiptTime,
          tvTotal, tvUsername);
    }
    // Turns the numeric ID into its full resource name for the message, such as
    // com.elnonex.blink:id/tv_total when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix with the resource name appended. No partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
