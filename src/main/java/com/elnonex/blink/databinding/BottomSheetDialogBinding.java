/*
 * Binds the views of the bottom_sheet_dialog layout to typed final fields, so callers reach each
 * view without their own lookups. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or they call bind directly on a view already inflated from that
 * layout. bind looks up each required child by id in a fixed order. It either returns a fully
 * populated binding or throws, naming the first id it could not find. The root must be a
 * LinearLayout, and that one object serves as both getRoot() and llAddBlinker.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All view references are set once in the private constructor and never change. The fields are
 * final and public, so callers read them directly but cannot replace them.
 */
public final class BottomSheetDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it also passes as llAddBlinker.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView addLoadingview;

  @NonNull
  public final Button btnExistingAccount;

  @NonNull
  public final Button btnNewAccount;

  @NonNull
  public final CircleImageView civNewBlinker;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final LoadingView foundLoadingview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() are
   * always the same object.
   */
  @NonNull
  public final LinearLayout llAddBlinker;

  @NonNull
  public final LinearLayout llAddNew;

  @NonNull
  public final LinearLayout llBottomSheetSearchResults;

  @NonNull
  public final RelativeLayout rlAddFoundBlinker;

  @NonNull
  public final RelativeLayout rlAddNewMember;

  @NonNull
  public final TextView tvAccounts;

  @NonNull
  public final TextView tvAddFoundBlinker;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvaddDesc;

  @NonNull
  public final TextView tvaddNew;

  @NonNull
  public final TextView tvaddNewAccountnumber;

  @NonNull
  public final TextView tvnewBlinkerAcc;

  @NonNull
  public final TextView tvnewBlinkerDesc;

  @NonNull
  public final TextView tvnewBlinkerName;

  @NonNull
  public final TextView tvsearchResults;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private BottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView addLoadingview, @NonNull Button btnExistingAccount,
      @NonNull Button btnNewAccount, @NonNull CircleImageView civNewBlinker,
      @NonNull ConstraintLayout clSelect, @NonNull View divider, @NonNull View divider2,
      @NonNull EditText etAccountNumber, @NonNull LoadingView foundLoadingview,
      @NonNull ImageView imageView, @NonNull ImageView ivClose, @NonNull LinearLayout llAddBlinker,
      @NonNull LinearLayout llAddNew, @NonNull LinearLayout llBottomSheetSearchResults,
      @NonNull RelativeLayout rlAddFoundBlinker, @NonNull RelativeLayout rlAddNewMember,
      @NonNull TextView tvAccounts, @NonNull TextView tvAddFoundBlinker, @NonNull TextView tvAddMember,
      @NonNull TextView tvOr, @NonNull TextView tvaddDesc, @NonNull TextView tvaddNew,
      @NonNull TextView tvaddNewAccountnumber, @NonNull TextView tvnewBlinkerAcc,
      @NonNull TextView tvnewBlinkerDesc, @NonNull TextView tvnewBlinkerName,
      @NonNull TextView tvsearchResults) {
    this.rootView = rootView;
    this.addLoadingview = addLoadingview;
    this.btnExistingAccount = btnExistingAccount;
    this.btnNewAccount = btnNewAccount;
    this.civNewBlinker = civNewBlinker;
    this.clSelect = clSelect;
    this.divider = divider;
    this.divider2 = divider2;
    this.etAccountNumber = etAccountNumber;
    this.foundLoadingview = foundLoadingview;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.llAddBlinker = llAddBlinker;
    this.llAddNew = llAddNew;
    this.llBottomSheetSearchResults = llBottomSheetSearchResults;
    this.rlAddFoundBlinker = rlAddFoundBlinker;
    this.rlAddNewMember = rlAddNewMember;
    this.tvAccounts = tvAccounts;
    this.tvAddFoundBlinker = tvAddFoundBlinker;
    this.tvAddMember = tvAddMember;
    this.tvOr = tvOr;
    this.tvaddDesc = tvaddDesc;
    this.tvaddNew = tvaddNew;
    this.tvaddNewAccountnumber = tvaddNewAccountnumber;
    this.tvnewBlinkerAcc = tvnewBlinkerAcc;
    this.tvnewBlinkerDesc = tvnewBlinkerDesc;
    this.tvnewBlinkerName = tvnewBlinkerName;
    this.tvsearchResults = tvsearchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller must
    // place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The inflater still uses parent to build
    // layout params for the root, but it returns the layout root rather than parent, which is the
    // view bind must search from.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException; with false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Before each search, id is set to the id being looked up, so after any break it names exactly
    // the view that was missing.
    int id;
    // Every break out of this labeled block skips the return and falls through to the exception
    // below; only a run in which every lookup succeeds reaches the constructor. Lookups run in
    // field order, so if both add_loadingview and iv_close are absent, the message names
    // add_loadingview, because it is checked first.
    missingId: {
      id = R.id.add_loadingview;
      // findViewById searches rootView and its descendants. If a view with this id exists but is
      // of another type, the cast throws ClassCastException instead of the missing-view exception.
      LoadingView addLoadingview = (LoadingView) rootView.findViewById(id);
      if (addLoadingview == null) {
        break missingId;
      }

      id = R.id.btn_existing_account;
      Button btnExistingAccount = (Button) rootView.findViewById(id);
      if (btnExistingAccount == null) {
        break missingId;
      }

      id = R.id.btn_new_account;
      Button btnNewAccount = (Button) rootView.findViewById(id);
      if (btnNewAccount == null) {
        break missingId;
      }

      id = R.id.civ_new_blinker;
      CircleImageView civNewBlinker = (CircleImageView) rootView.findViewById(id);
      if (civNewBlinker == null) {
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = (ConstraintLayout) rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View with no cast, so a view of any type under this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.etAccount_number;
      EditText etAccountNumber = (EditText) rootView.findViewById(id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.found_loadingview;
      LoadingView foundLoadingview = (LoadingView) rootView.findViewById(id);
      if (foundLoadingview == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup or null check here, since the root itself is used. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llAddBlinker = (LinearLayout) rootView;

      id = R.id.ll_add_new;
      LinearLayout llAddNew = (LinearLayout) rootView.findViewById(id);
      if (llAddNew == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet_search_results;
      LinearLayout llBottomSheetSearchResults = (LinearLayout) rootView.findViewById(id);
      if (llBottomSheetSearchResults == null) {
        break missingId;
      }

      id = R.id.rl_add_found_blinker;
      RelativeLayout rlAddFoundBlinker = (RelativeLayout) rootView.findViewById(id);
      if (rlAddFoundBlinker == null) {
        break missingId;
      }

      id = R.id.rl_add_new_member;
      RelativeLayout rlAddNewMember = (RelativeLayout) rootView.findViewById(id);
      if (rlAddNewMember == null) {
        break missingId;
      }

      id = R.id.tv_accounts;
      TextView tvAccounts = (TextView) rootView.findViewById(id);
      if (tvAccounts == null) {
        break missingId;
      }

      id = R.id.tv_add_found_blinker;
      TextView tvAddFoundBlinker = (TextView) rootView.findViewById(id);
      if (tvAddFoundBlinker == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      TextView tvAddMember = (TextView) rootView.findViewById(id);
      if (tvAddMember == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = (TextView) rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvadd_desc;
      TextView tvaddDesc = (TextView) rootView.findViewById(id);
      if (tvaddDesc == null) {
        break missingId;
      }

      id = R.id.tvadd_new;
      TextView tvaddNew = (TextView) rootView.findViewById(id);
      if (tvaddNew == null) {
        break missingId;
      }

      id = R.id.tvadd_new_accountnumber;
      TextView tvaddNewAccountnumber = (TextView) rootView.findViewById(id);
      if (tvaddNewAccountnumber == null) {
        break missingId;
      }

      id = R.id.tvnew_blinker_acc;
      TextView tvnewBlinkerAcc = (TextView) rootView.findViewById(id);
      if (tvnewBlinkerAcc == null) {
        break missingId;
      }

      id = R.id.tvnew_blinker_desc;
      TextView tvnewBlinkerDesc = (TextView) rootView.findViewById(id);
      if (tvnewBlinkerDesc == null) {
        break missingId;
      }

      id = R.id.tvnew_blinker_name;
      TextView tvnewBlinkerName = (TextView) rootView.findViewById(id);
      if (tvnewBlinkerName == null) {
        break missingId;
      }

      id = R.id.tvsearch_results;
      TextView tvsearchResults = (TextView) rootView.findViewById(id);
      if (tvsearchResults == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field, so rootView and llAddBlinker
      // end up as one object.
      return new BottomSheetDialogBinding((LinearLayout) rootView, addLoadingview,
          btnExistingAccount, btnNewAccount, civNewBlinker, clSelect, divider, divider2,
          etAccountNumber, foundLoadingview, imageView, ivClose, llAddBlinker, llAddNew,
          llBottomSheetSearchResults, rlAddFoundBlinker, rlAddNewMember, tvAccounts,
          tvAddFoundBlinker, tvAddMember, tvOr, tvaddDesc, tvaddNew, tvaddNewAccountnumber,
          tvnewBlinkerAcc, tvnewBlinkerDesc, tvnewBlinkerName, tvsearchResults);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows the
    // id as written in resources rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message is this fixed prefix followed by
    // the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
