/*
 * Binds the profile screen's views, including two circular images, a bottom-sheet holder, a blur
 * container and five text views, into final fields. inflate creates the layout and forwards its
 * root to bind. bind looks up each child by ID in a fixed order and only builds an instance when
 * all ten are present. The first child it cannot find ends the scan, and the exception names that
 * child's resource. The root must be a ConstraintLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civCamera;

  @NonNull
  public final CoordinatorLayout clbottomsheetHolder;

  @NonNull
  public final CircleImageView cvProfileImage;

  @NonNull
  public final LinearLayout llProfileInfo;

  /**
   * BlurLayout is one of the app's own view classes. bind only needs some view with this ID whose
   * type can be assigned to it.
   */
  @NonNull
  public final BlurLayout llTranslucent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvProfileHeader;

  @NonNull
  public final TextView tvProfileLogout;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfilePassword;

  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civCamera, @NonNull CoordinatorLayout clbottomsheetHolder,
      @NonNull CircleImageView cvProfileImage, @NonNull LinearLayout llProfileInfo,
      @NonNull BlurLayout llTranslucent, @NonNull TextView tvEmail,
      @NonNull TextView tvProfileHeader, @NonNull TextView tvProfileLogout,
      @NonNull TextView tvProfileName, @NonNull TextView tvProfilePassword) {
    this.rootView = rootView;
    this.civCamera = civCamera;
    this.clbottomsheetHolder = clbottomsheetHolder;
    this.cvProfileImage = cvProfileImage;
    this.llProfileInfo = llProfileInfo;
    this.llTranslucent = llTranslucent;
    this.tvEmail = tvEmail;
    this.tvProfileHeader = tvProfileHeader;
    this.tvProfileLogout = tvProfileLogout;
    this.tvProfileName = tvProfileName;
    this.tvProfilePassword = tvProfilePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the result is unattached, and the caller places getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching on its own. The explicit addView then attaches only
    // when asked, and only after the tree is fully built.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order written here, so only the first missing ID is reported. For
    // example, if both tv_email and tv_profile_name are missing, the scan stops at tv_email and
    // the message names it.
    missingId: {
      id = R.id.civ_camera;
      // findViewById casts to the declared type at assignment. A view with this ID but of another
      // class throws ClassCastException here, not the missing-view error.
      CircleImageView civCamera = rootView.findViewById(id);
      if (civCamera == null) {
        break missingId;
      }

      id = R.id.clbottomsheet_holder;
      CoordinatorLayout clbottomsheetHolder = rootView.findViewById(id);
      if (clbottomsheetHolder == null) {
        break missingId;
      }

      id = R.id.cv_profile_image;
      CircleImageView cvProfileImage = rootView.findViewById(id);
      if (cvProfileImage == null) {
        break missingId;
      }

      id = R.id.ll_profile_info;
      LinearLayout llProfileInfo = rootView.findViewById(id);
      if (llProfileInfo == null) {
        break missingId;
      }

      id = R.id.ll_translucent;
      BlurLayout llTranslucent = rootView.findViewById(id);
      if (llTranslucent == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_profile_header;
      TextView tvProfileHeader = rootView.findViewById(id);
      if (tvProfileHeader == null) {
        break missingId;
      }

      id = R.id.tv_profile_logout;
      TextView tvProfileLogout = rootView.findViewById(id);
      if (tvProfileLogout == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = rootView.findViewById(id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_password;
      TextView tvProfilePassword = rootView.findViewById(id);
      if (tvProfilePassword == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null. The argument order must match the
      // private constructor's parameter order.
      return new ActivityProfileBinding((ConstraintLayout) rootView, civCamera, clbottomsheetHolder,
          cvProfileImage, llProfileInfo, llTranslucent, tvEmail, tvProfileHeader, tvProfileLogout,
          tvProfileName, tvProfilePassword);
    }
    // id holds the ID of the lookup that just failed. getResourceName turns that number into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
