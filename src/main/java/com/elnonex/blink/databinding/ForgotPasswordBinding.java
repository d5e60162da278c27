/*
 * Binds the forgot-password layout into final fields: a RelativeLayout root containing an
 * EditText, a Button, an ImageView, a LoadingView, a second RelativeLayout, a LinearLayout and a
 * TextView. Instances come only from bind, called directly or through the inflate overloads, and
 * bind either finds all seven views or throws.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button changepassword;

  @NonNull
  public final RelativeLayout changing;

  @NonNull
  public final ImageView close3;

  /**
   * The EditText is exposed directly and the binding keeps no copy of its text, so callers read
   * the current input from this field.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final LoadingView loadingview2;

  @NonNull
  public final LinearLayout searchlayout;

  @NonNull
  public final TextView tvpasswordreset;

  private ForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button changepassword,
      @NonNull RelativeLayout changing, @NonNull ImageView close3, @NonNull EditText email,
      @NonNull LoadingView loadingview2, @NonNull LinearLayout searchlayout,
      @NonNull TextView tvpasswordreset) {
    this.rootView = rootView;
    this.changepassword = changepassword;
    this.changing = changing;
    this.close3 = close3;
    this.email = email;
    this.loadingview2 = loadingview2;
    this.searchlayout = searchlayout;
    this.tvpasswordreset = tvpasswordreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachment happens through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order; id is overwritten before each one, so when the block is left
    // early it holds the ID whose lookup returned null.
    missingId: {
      id = R.id.changepassword;
      Button changepassword = rootView.findViewById(id);
      if (changepassword == null) {
        break missingId;
      }

      id = R.id.changing;
      RelativeLayout changing = rootView.findViewById(id);
      if (changing == null) {
        break missingId;
      }

      id = R.id.close3;
      ImageView close3 = rootView.findViewById(id);
      if (close3 == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loadingview2;
      LoadingView loadingview2 = rootView.findViewById(id);
      if (loadingview2 == null) {
        break missingId;
      }

      id = R.id.searchlayout;
      LinearLayout searchlayout = rootView.findViewById(id);
      if (searchlayout == null) {
        break missingId;
      }

      id = R.id.tvpasswordreset;
      TextView tvpasswordreset = rootView.findViewById(id);
      if (tvpasswordreset == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((RelativeLayout) rootView, changepassword, changing, close3,
          email, loadingview2, searchlayout, tvpasswordreset);
    }
    // Example: if tvpasswordreset is absent, the first six lookups succeed, the last one breaks
    // out, and the message ends in id/tvpasswordreset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
