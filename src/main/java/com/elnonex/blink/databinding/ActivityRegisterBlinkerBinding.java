/*
 * Binds the blinker registration form: name, email and phone fields, a searchable gender spinner,
 * register and delete-account buttons, two loading indicators, a progress bar and a scroll view.
 * inflate builds the layout and passes its root to bind. bind resolves all seventeen children by
 * ID in order before calling the private constructor. The first ID that cannot be found stops
 * binding with an exception naming that resource. A root that is not a ConstraintLayout fails the
 * cast instead.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityRegisterBlinkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnDeleteAccount;

  @NonNull
  public final RelativeLayout btnRegister;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final ImageView ivNewAccountBack;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final LinearLayout lllogin;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final LoadingView loadingview2;

  @NonNull
  public final ProgressBar pbDialog;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SearchableSpinner spinnerGender;

  @NonNull
  public final TextView spinnerGenderTitle;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvNewBlinkerAccount;

  @NonNull
  public final TextView tvRegister;

  private ActivityRegisterBlinkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnDeleteAccount, @NonNull RelativeLayout btnRegister,
      @NonNull EditText email, @NonNull EditText firstname, @NonNull ImageView ivNewAccountBack,
      @NonNull EditText lastname, @NonNull LinearLayout lllogin, @NonNull LoadingView loadingview,
      @NonNull LoadingView loadingview2, @NonNull ProgressBar pbDialog, @NonNull EditText phone,
      @NonNull ScrollView scrollView, @NonNull SearchableSpinner spinnerGender,
      @NonNull TextView spinnerGenderTitle, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvNewBlinkerAccount, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnRegister = btnRegister;
    this.email = email;
    this.firstname = firstname;
    this.ivNewAccountBack = ivNewAccountBack;
    this.lastname = lastname;
    this.lllogin = lllogin;
    this.loadingview = loadingview;
    this.loadingview2 = loadingview2;
    this.pbDialog = pbDialog;
    this.phone = phone;
    this.scrollView = scrollView;
    this.spinnerGender = spinnerGender;
    this.spinnerGenderTitle = spinnerGenderTitle;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvNewBlinkerAccount = tvNewBlinkerAccount;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBlinkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent is forced to false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBlinkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand afterwards gives the same layout
    // params as an attached inflate. The returned view is then always the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_register_blinker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBlinkerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookup order decides which ID is reported. If firstname and phone are both absent, the
    // scan breaks at firstname first, so the message names firstname.
    missingId: {
      id = R.id.btn_delete_account;
      RelativeLayout btnDeleteAccount = rootView.findViewById(id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_register;
      RelativeLayout btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.email;
      // The local name email matches the resource ID exactly, and likewise for firstname, lastname
      // and phone. Renaming the ID changes both the field and this lookup.
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstname;
      EditText firstname = rootView.findViewById(id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.iv_new_account_back;
      ImageView ivNewAccountBack = rootView.findViewById(id);
      if (ivNewAccountBack == null) {
        break missingId;
      }

      id = R.id.lastname;
      EditText lastname = rootView.findViewById(id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.lllogin;
      LinearLayout lllogin = rootView.findViewById(id);
      if (lllogin == null) {
        break missingId;
      }

      id = R.id.loadingview;
      // Two lookups of the same type run back to back. Each checks its own ID, so a missing
      // loadingview2 is reported even when loadingview is found.
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.loadingview2;
      LoadingView loadingview2 = rootView.findViewById(id);
      if (loadingview2 == null) {
        break missingId;
      }

      id = R.id.pb_dialog;
      ProgressBar pbDialog = rootView.findViewById(id);
      if (pbDialog == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_gender;
      SearchableSpinner spinnerGender = rootView.findViewById(id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinner_gender_title;
      TextView spinnerGenderTitle = rootView.findViewById(id);
      if (spinnerGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView tvDeleteAccount = rootView.findViewById(id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_new_blinker_account;
      TextView tvNewBlinkerAccount = rootView.findViewById(id);
      if (tvNewBlinkerAccount == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups succeeded. The arguments follow the constructor's
      // alphabetical-by-ID order, which must stay aligned with its parameters.
      return new ActivityRegisterBlinkerBinding((ConstraintLayout) rootView, btnDeleteAccount,
          btnRegister, email, firstname, ivNewAccountBack, lastname, lllogin, loadingview,
          loadingview2, pbDialog, phone, scrollView, spinnerGender, spinnerGenderTitle,
          tvDeleteAccount, tvNewBlinkerAccount, tvRegister);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
