/*
 * Gives typed, non-null references to the views of the activity_login layout, whose root is a
 * CoordinatorLayout. The views are two EditTexts, four TextViews, an ImageView, two LinearLayouts,
 * a RelativeLayout and a LoadingView. inflate builds the tree and passes its root to bind, which
 * looks up each view by id in a fixed order and throws a NullPointerException naming the first
 * missing one. Unlike the other bindings here, the root is also exposed as a public field,
 * coordinatorLayoutMain, besides getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * btnLogIn is typed as a RelativeLayout, not a Button, so the view with id btn_log_in must be a
   * RelativeLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnLogIn;

  /**
   * Same object as rootView: getRoot and this field return one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutMain;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llSignup;

  @NonNull
  public final LinearLayout lllogin;

  @NonNull
  public final LoadingView loadingview;

  /**
   * The binding holds the password and username EditTexts only; it never reads or stores their
   * text.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final EditText username;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnLogIn, @NonNull CoordinatorLayout coordinatorLayoutMain,
      @NonNull TextView forgot, @NonNull ImageView ivLoginLogo, @NonNull LinearLayout llSignup,
      @NonNull LinearLayout lllogin, @NonNull LoadingView loadingview, @NonNull EditText password,
      @NonNull TextView signup, @NonNull TextView tvDescription, @NonNull TextView tvLogin,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.coordinatorLayoutMain = coordinatorLayoutMain;
    this.forgot = forgot;
    this.ivLoginLogo = ivLoginLogo;
    this.llSignup = llSignup;
    this.lllogin = lllogin;
    this.loadingview = loadingview;
    this.password = password;
    this.signup = signup;
    this.tvDescription = tvDescription;
    this.tvLogin = tvLogin;
    this.username = username;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after a detached inflate, so bind always gets the
   * CoordinatorLayout root; a null parent with attachToParent true throws there.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_log_in;
      RelativeLayout btnLogIn = rootView.findViewById(id);
      if (btnLogIn == null) {
        break missingId;
      }

      // The root view itself is the main coordinator layout.
      CoordinatorLayout coordinatorLayoutMain = (CoordinatorLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a CoordinatorLayout fails
      // with ClassCastException before any of the remaining ids is checked.
      id = R.id.forgot;
      TextView forgot = rootView.findViewById(id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = rootView.findViewById(id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ll_signup;
      LinearLayout llSignup = rootView.findViewById(id);
      if (llSignup == null) {
        break missingId;
      }

      id = R.id.lllogin;
      LinearLayout lllogin = rootView.findViewById(id);
      if (lllogin == null) {
        break missingId;
      }

      id = R.id.loadingview;
      // Typed as the library's LoadingView; a different view class under this id throws
      // ClassCastException at this assignment.
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = rootView.findViewById(id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; rootView is cast again here, which cannot fail
      // because the same cast already succeeded above.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, btnLogIn,
          coordinatorLayoutMain, forgot, ivLoginLogo, llSignup, lllogin, loadingview, password,
          signup, tvDescription, tvLogin, username);
    }
    // id still holds the last id assigned, which is the one whose lookup failed, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
