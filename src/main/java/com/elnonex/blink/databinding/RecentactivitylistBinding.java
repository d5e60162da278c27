/*
 * Wraps the views of the recentactivitylist layout in typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which resolves each child by ID
 * once and passes the results to the private constructor; after that the instance only holds
 * references. The root ConstraintLayout is exposed twice, through getRoot() and as clhistory, and
 * both point to the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class RecentactivitylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clhistory;

  @NonNull
  public final ImageView ivtransactionImage;

  @NonNull
  public final LinearLayout lltransactionsDesc;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionName;

  @NonNull
  public final TextView transactionTime;

  @NonNull
  public final TextView transactionType;

  private RecentactivitylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clhistory, @NonNull ImageView ivtransactionImage,
      @NonNull LinearLayout lltransactionsDesc, @NonNull TextView transactionAmount,
      @NonNull TextView transactionName, @NonNull TextView transactionTime,
      @NonNull TextView transactionType) {
    this.rootView = rootView;
    this.clhistory = clhistory;
    this.ivtransactionImage = ivtransactionImage;
    this.lltransactionsDesc = lltransactionsDesc;
    this.transactionAmount = transactionAmount;
    this.transactionName = transactionName;
    this.transactionTime = transactionTime;
    this.transactionType = transactionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentactivitylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentactivitylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so parent only
    // supplies layout parameters and the addView below does the attaching. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recentactivitylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentactivitylistBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the ID being looked up; for example, if ivtransaction_image is found but
    // lltransactions_desc is not, the exception names lltransactions_desc and the later lookups
    // never run.
    missingId: {
      // The root itself serves as clhistory, so this cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout, before any child is checked.
      ConstraintLayout clhistory = (ConstraintLayout) rootView;

      id = R.id.ivtransaction_image;
      ImageView ivtransactionImage = rootView.findViewById(id);
      if (ivtransactionImage == null) {
        break missingId;
      }

      id = R.id.lltransactions_desc;
      LinearLayout lltransactionsDesc = rootView.findViewById(id);
      if (lltransactionsDesc == null) {
        break missingId;
      }

      id = R.id.transaction_amount;
      TextView transactionAmount = rootView.findViewById(id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_name;
      TextView transactionName = rootView.findViewById(id);
      if (transactionName == null) {
        break missingId;
      }

      id = R.id.transaction_time;
      TextView transactionTime = rootView.findViewById(id);
      if (transactionTime == null) {
        break missingId;
      }

      id = R.id.transaction_type;
      TextView transactionType = rootView.findViewById(id);
      if (transactionType == null) {
        break missingId;
      }

      return new RecentactivitylistBinding((ConstraintLayout) rootView, clhistory, ivtransactionImage,
          lltransactionsDesc, transactionAmount, transactionName, transactionTime, transactionType);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure surfaces as an unchecked NullPointerException rather than a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
