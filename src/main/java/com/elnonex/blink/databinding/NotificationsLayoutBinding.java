/*
 * Binds the notifications layout, a ConstraintLayout root with a CardView, an ImageView, a
 * LinearLayout and three TextViews, into final fields. inflate creates the views from
 * R.layout.notifications_layout, attaches them to a parent if asked, and hands the root to bind.
 * bind resolves all six IDs and throws a NullPointerException naming the first one it cannot find.
 * The fields are final, so binding a different root needs a new call to bind.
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
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class NotificationsLayoutBinding implements ViewBinding {
  /**
   * Typed as the androidx ConstraintLayout; getRoot returns this narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CardView and the ImageView are separate lookups, so both IDs must exist even if a caller
   * only uses the image.
   */
  @NonNull
  public final CardView cvNotificationMessageImage;

  @NonNull
  public final ImageView ivNotificationMessageImage;

  @NonNull
  public final LinearLayout llNotificationMessage;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvNotificationMessageID;

  @NonNull
  public final TextView tvNotificationMessageTime;

  private NotificationsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvNotificationMessageImage, @NonNull ImageView ivNotificationMessageImage,
      @NonNull LinearLayout llNotificationMessage, @NonNull TextView tvNotificationMessage,
      @NonNull TextView tvNotificationMessageID, @NonNull TextView tvNotificationMessageTime) {
    this.rootView = rootView;
    this.cvNotificationMessageImage = cvNotificationMessageImage;
    this.ivNotificationMessageImage = ivNotificationMessageImage;
    this.llNotificationMessage = llNotificationMessage;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationMessageID = tvNotificationMessageID;
    this.tvNotificationMessageTime = tvNotificationMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent only for layout params; when attaching,
    // addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.notifications_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's order, and id holds the ID of the lookup in progress, which
    // is what the error path reads.
    missingId: {
      id = R.id.cvNotificationMessageImage;
      CardView cvNotificationMessageImage = rootView.findViewById(id);
      if (cvNotificationMessageImage == null) {
        break missingId;
      }

      id = R.id.ivNotificationMessageImage;
      ImageView ivNotificationMessageImage = rootView.findViewById(id);
      if (ivNotificationMessageImage == null) {
        break missingId;
      }

      id = R.id.llNotificationMessage;
      LinearLayout llNotificationMessage = rootView.findViewById(id);
      if (llNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      TextView tvNotificationMessage = rootView.findViewById(id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessageID;
      TextView tvNotificationMessageID = rootView.findViewById(id);
      if (tvNotificationMessageID == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessageTime;
      TextView tvNotificationMessageTime = rootView.findViewById(id);
      if (tvNotificationMessageTime == null) {
        break missingId;
      }

      // The cast happens after the six lookups, so a root that is not a ConstraintLayout fails
      // only when every ID was found.
      return new NotificationsLayoutBinding((ConstraintLayout) rootView, cvNotificationMessageImage,
          ivNotificationMessageImage, llNotificationMessage, tvNotificationMessage,
          tvNotificationMessageID, tvNotificationMessageTime);
    }
    // getResourceName turns the int ID back into its package:id/entry name, e.g. ending in
    // id/tvNotificationMessageTime if only that last view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
