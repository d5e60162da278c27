/*
 * Holds typed references to the notification screen's back image, overflow image and list, so
 * callers need no further findViewById calls. Both inflate overloads build the view tree and pass
 * its root to bind. Only bind looks up the children and calls the private constructor. A missing
 * child stops binding with an exception that names its ID.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotificationBack;

  @NonNull
  public final ImageView ivTopMoreNotification;

  @NonNull
  public final RecyclerView rvNotifications;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNotificationBack, @NonNull ImageView ivTopMoreNotification,
      @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.ivNotificationBack = ivNotificationBack;
    this.ivTopMoreNotification = ivTopMoreNotification;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and takes no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater only uses parent to build layout params
    // and the addView below does the attaching. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next, and success returns from inside this
    // block. Leaving the block by break means a lookup failed, and id still holds the ID that was
    // just tried.
    missingId: {
      id = R.id.ivNotificationBack;
      ImageView ivNotificationBack = rootView.findViewById(id);
      if (ivNotificationBack == null) {
        break missingId;
      }

      id = R.id.iv_top_more_notification;
      ImageView ivTopMoreNotification = rootView.findViewById(id);
      if (ivTopMoreNotification == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = rootView.findViewById(id);
      if (rvNotifications == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child was found.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, ivNotificationBack,
          ivTopMoreNotification, rvNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
