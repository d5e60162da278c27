/*
 * Binds the dail_accounts_layout views, a LinearLayout root holding a circular image and a
 * TextView, to final fields. bind looks up the two children by id and throws, naming the first one
 * missing; the root is also exposed as llaccDail.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DailAccountsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAccImage;

  /**
   * Alias for the root: bind assigns rootView here, so this field and getRoot() are the same view.
   */
  @NonNull
  public final LinearLayout llaccDail;

  @NonNull
  public final TextView tvDailAccountName;

  private DailAccountsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civAccImage, @NonNull LinearLayout llaccDail,
      @NonNull TextView tvDailAccountName) {
    this.rootView = rootView;
    this.civAccImage = civAccImage;
    this.llaccDail = llaccDail;
    this.tvDailAccountName = tvDailAccountName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailAccountsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailAccountsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dail_accounts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailAccountsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_acc_image;
      CircleImageView civAccImage = (CircleImageView) rootView.findViewById(id);
      if (civAccImage == null) {
        break missingId;
      }

      // Sits between the two lookups but does not change id, so a missing tv_dail_account_name is
      // still reported by its own id.
      LinearLayout llaccDail = (LinearLayout) rootView;

      id = R.id.tv_dail_account_name;
      TextView tvDailAccountName = (TextView) rootView.findViewById(id);
      if (tvDailAccountName == null) {
        break missingId;
      }

      return new DailAccountsLayoutBinding((LinearLayout) rootView, civAccImage, llaccDail,
          tvDailAccountName);
    }
    // Only two ids can reach here, civ_acc_image or tv_dail_account_name, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
