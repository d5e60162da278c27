/*
 * Binds the popup menu layout, a LinearLayout root with four TextViews, into final fields. The
 * inflate overloads build the views from R.layout.popup_menu and pass the root to bind, which
 * finds every TextView by ID or throws a NullPointerException naming the first absent one.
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

public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The entries are plain TextViews and the binding sets no click listeners, so callers attach
   * them through these fields.
   */
  @NonNull
  public final TextView tvPopupDismiss;

  @NonNull
  public final TextView tvPopupLogout;

  @NonNull
  public final TextView tvPopupProfile;

  @NonNull
  public final TextView tvPopupTasks;

  private PopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupDismiss,
      @NonNull TextView tvPopupLogout, @NonNull TextView tvPopupProfile,
      @NonNull TextView tvPopupTasks) {
    this.rootView = rootView;
    this.tvPopupDismiss = tvPopupDismiss;
    this.tvPopupLogout = tvPopupLogout;
    this.tvPopupProfile = tvPopupProfile;
    this.tvPopupTasks = tvPopupTasks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent adds the view with addView and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in the order dismiss, logout, profile, tasks; e.g. with tv_popup_logout absent,
    // tv_popup_profile and tv_popup_tasks are never searched and the message names
    // tv_popup_logout.
    missingId: {
      id = R.id.tv_popup_dismiss;
      TextView tvPopupDismiss = rootView.findViewById(id);
      if (tvPopupDismiss == null) {
        break missingId;
      }

      id = R.id.tv_popup_logout;
      TextView tvPopupLogout = rootView.findViewById(id);
      if (tvPopupLogout == null) {
        break missingId;
      }

      id = R.id.tv_popup_profile;
      TextView tvPopupProfile = rootView.findViewById(id);
      if (tvPopupProfile == null) {
        break missingId;
      }

      id = R.id.tv_popup_tasks;
      TextView tvPopupTasks = rootView.findViewById(id);
      if (tvPopupTasks == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every TextView has been found.
      return new PopupMenuBinding((LinearLayout) rootView, tvPopupDismiss, tvPopupLogout,
          tvPopupProfile, tvPopupTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
