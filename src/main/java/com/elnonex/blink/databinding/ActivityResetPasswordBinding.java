/*
 * Binds the change-password screen: current, new and confirm fields, a change button with its
 * label, a back image, a header row and a loading indicator. inflate builds the layout and
 * forwards its root to bind. bind verifies all eight children by ID before building an instance
 * through the private constructor. The first missing child aborts binding, and the exception names
 * that child's resource.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnChangePassword;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etCurrent;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final ImageView ivPasswordBack;

  @NonNull
  public final LinearLayout llpasswordHeader;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final TextView tvChangePassword;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnChangePassword, @NonNull EditText etConfirm,
      @NonNull EditText etCurrent, @NonNull EditText etNew, @NonNull ImageView ivPasswordBack,
      @NonNull LinearLayout llpasswordHeader, @NonNull LoadingView loadingview,
      @NonNull TextView tvChangePassword) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.etConfirm = etConfirm;
    this.etCurrent = etCurrent;
    this.etNew = etNew;
    this.ivPasswordBack = ivPasswordBack;
    this.llpasswordHeader = llpasswordHeader;
    this.loadingview = loadingview;
    this.tvChangePassword = tvChangePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, after the whole tree exists, and only when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The scan follows the order of the constructor parameters. For example, if et_new is missing,
    // et_confirm and et_current are still checked first, and then the break reports et_new.
    missingId: {
      id = R.id.btn_change_password;
      RelativeLayout btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.et_confirm;
      EditText etConfirm = rootView.findViewById(id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_current;
      EditText etCurrent = rootView.findViewById(id);
      if (etCurrent == null) {
        break missingId;
      }

      id = R.id.et_new;
      EditText etNew = rootView.findViewById(id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.iv_password_back;
      ImageView ivPasswordBack = rootView.findViewById(id);
      if (ivPasswordBack == null) {
        break missingId;
      }

      id = R.id.llpassword_header;
      LinearLayout llpasswordHeader = rootView.findViewById(id);
      if (llpasswordHeader == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      // Every lookup succeeded, so all eight fields receive non-null views. The root cast is the
      // last check that can still fail.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btnChangePassword,
          etConfirm, etCurrent, etNew, ivPasswordBack, llpasswordHeader, loadingview,
          tvChangePassword);
    }
    // Converts the numeric ID of the failed lookup into its full resource name, so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
