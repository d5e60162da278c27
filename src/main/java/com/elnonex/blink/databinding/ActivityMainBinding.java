/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without searching the view tree again. A caller either inflates the layout through one of the
 * inflate overloads or hands an already inflated root to bind. Both paths end in bind, which finds
 * every required view by ID under the root and passes them all to the private constructor. The
 * instance keeps those references in final fields and exposes the root through getRoot. If any
 * required view is absent, bind throws NullPointerException naming the missing resource instead of
 * returning a partly filled object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.nikartm.support.ImageBadgeView;

/**
 * Implementing ViewBinding lets code that knows only the interface still reach the root view
 * through getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is the same object later stored in refreshmain, because
   * bind casts the root rather than searching for a child.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CircleImageView civMyWallet;

  @NonNull
  public final CircleImageView civSelectedAcc;

  /**
   * Despite the civ prefix this field is a TextView, matching the type bind uses when it looks up
   * R.id.civ_username.
   */
  @NonNull
  public final TextView civUsername;

  @NonNull
  public final ConstraintLayout clBlinkerHeader;

  @NonNull
  public final ConstraintLayout clSelectedAcc;

  @NonNull
  public final ConstraintLayout clSelectedAccFrozen;

  @NonNull
  public final CoordinatorLayout clSendmoneyBottomsheet;

  @NonNull
  public final ConstraintLayout claccounts;

  @NonNull
  public final CoordinatorLayout clbottomsheetHolder;

  @NonNull
  public final NestedScrollView horizontalScroll;

  @NonNull
  public final ImageBadgeView ibnotificationMain;

  /**
   * Typed as TextView, not ImageView. bind reads R.id.iv_edit_blinker_acc into a TextView, so
   * changing that element's type in the layout means changing this field and its lookup together.
   */
  @NonNull
  public final TextView ivEditBlinkerAcc;

  @NonNull
  public final ImageView ivShareAccNumber;

  @NonNull
  public final ImageView ivTopMoreMain;

  @NonNull
  public final BlurLayout llFreeze;

  @NonNull
  public final LinearLayout llSelectedBlinkerTitle;

  @NonNull
  public final LinearLayout llSendBlinkerMoney;

  @NonNull
  public final LinearLayout llShareAccNumber;

  @NonNull
  public final BlurLayout llTranslucent;

  @NonNull
  public final LinearLayout llselectedAcc;

  @NonNull
  public final LinearLayout llselectedAccActions;

  @NonNull
  public final LinearLayout llusernameinfo;

  @NonNull
  public final LinearLayout recenttransactions;

  /**
   * Holds the root view itself, not a child, so this field and getRoot() return the same
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshmain;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final RecyclerView rvStatementsMain;

  @NonNull
  public final TextView tvAccountHeader;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvSelectedAccBal;

  @NonNull
  public final TextView tvSelectedAccName;

  @NonNull
  public final TextView tvSelectedAccNo;

  @NonNull
  public final TextView tvSelectedAccTitle;

  @NonNull
  public final TextView tvaccMngt;

  @NonNull
  public final TextView tvaddFunds;

  @NonNull
  public final TextView tvfreezeAcc;

  /**
   * A LinearLayout despite its tv prefix, as looked up in bind.
   */
  @NonNull
  public final LinearLayout tvheader;

  @NonNull
  public final TextView tvseeall;

  @NonNull
  public final TextView tvtransactions;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * non-null.
   */
  private ActivityMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CircleImageView civMyWallet, @NonNull CircleImageView civSelectedAcc,
      @NonNull TextView civUsername, @NonNull ConstraintLayout clBlinkerHeader,
      @NonNull ConstraintLayout clSelectedAcc, @NonNull ConstraintLayout clSelectedAccFrozen,
      @NonNull CoordinatorLayout clSendmoneyBottomsheet, @NonNull ConstraintLayout claccounts,
      @NonNull CoordinatorLayout clbottomsheetHolder, @NonNull NestedScrollView horizontalScroll,
      @NonNull ImageBadgeView ibnotificationMain, @NonNull TextView ivEditBlinkerAcc,
      @NonNull ImageView ivShareAccNumber, @NonNull ImageView ivTopMoreMain,
      @NonNull BlurLayout llFreeze, @NonNull LinearLayout llSelectedBlinkerTitle,
      @NonNull LinearLayout llSendBlinkerMoney, @NonNull LinearLayout llShareAccNumber,
      @NonNull BlurLayout llTranslucent, @NonNull LinearLayout llselectedAcc,
      @NonNull LinearLayout llselectedAccActions, @NonNull LinearLayout llusernameinfo,
      @NonNull LinearLayout recenttransactions, @NonNull SwipeRefreshLayout refreshmain,
      @NonNull RecyclerView rvAccounts, @NonNull RecyclerView rvStatementsMain,
      @NonNull TextView tvAccountHeader, @NonNull TextView tvNoTransactions,
      @NonNull TextView tvSelectedAccBal, @NonNull TextView tvSelectedAccName,
      @NonNull TextView tvSelectedAccNo, @NonNull TextView tvSelectedAccTitle,
      @NonNull TextView tvaccMngt, @NonNull TextView tvaddFunds, @NonNull TextView tvfreezeAcc,
      @NonNull LinearLayout tvheader, @NonNull TextView tvseeall, @NonNull TextView tvtransactions) {
    // Plain assignments with no checks, because bind has already rejected any missing view before
    // calling this constructor.
    this.rootView = rootView;
    this.civMyWallet = civMyWallet;
    this.civSelectedAcc = civSelectedAcc;
    this.civUsername = civUsername;
    this.clBlinkerHeader = clBlinkerHeader;
    this.clSelectedAcc = clSelectedAcc;
    this.clSelectedAccFrozen = clSelectedAccFrozen;
    this.clSendmoneyBottomsheet = clSendmoneyBottomsheet;
    this.claccounts = claccounts;
    this.clbottomsheetHolder = clbottomsheetHolder;
    this.horizontalScroll = horizontalScroll;
    this.ibnotificationMain = ibnotificationMain;
    this.ivEditBlinkerAcc = ivEditBlinkerAcc;
    this.ivShareAccNumber = ivShareAccNumber;
    this.ivTopMoreMain = ivTopMoreMain;
    this.llFreeze = llFreeze;
    this.llSelectedBlinkerTitle = llSelectedBlinkerTitle;
    this.llSendBlinkerMoney = llSendBlinkerMoney;
    this.llShareAccNumber = llShareAccNumber;
    this.llTranslucent = llTranslucent;
    this.llselectedAcc = llselectedAcc;
    this.llselectedAccActions = llselectedAccActions;
    this.llusernameinfo = llusernameinfo;
    this.recenttransactions = recenttransactions;
    this.refreshmain = refreshmain;
    this.rvAccounts = rvAccounts;
    this.rvStatementsMain = rvStatementsMain;
    this.tvAccountHeader = tvAccountHeader;
    this.tvNoTransactions = tvNoTransactions;
    this.tvSelectedAccBal = tvSelectedAccBal;
    this.tvSelectedAccName = tvSelectedAccName;
    this.tvSelectedAccNo = tvSelectedAccNo;
    this.tvSelectedAccTitle = tvSelectedAccTitle;
    this.tvaccMngt = tvaccMngt;
    this.tvaddFunds = tvaddFunds;
    this.tvfreezeAcc = tvfreezeAcc;
    this.tvheader = tvheader;
    this.tvseeall = tvseeall;
    this.tvtransactions = tvtransactions;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the view that bind received, cast to SwipeRefreshLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, while
    // attachToRoot is always false. Attaching happens separately below, so the returned root is
    // always the layout's own root and never the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If attachToParent is true while parent is null, the addView call throws
    // NullPointerException. A null parent only works with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID with findViewById, which searches rootView and its descendants, in a
   * fixed order. rootView must itself be a SwipeRefreshLayout, or the casts below throw
   * ClassCastException. Example: if cl_selected_acc is absent, the lookups for civ_my_wallet,
   * civ_selected_acc, civ_username and cl_blinker_header succeed. Then id is set to
   * R.id.cl_selected_acc, that lookup returns null, and the exception names that resource.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed. Every step assigns id before searching, so the value always matches the
    // failed lookup.
    missingId: {
      id = R.id.civ_my_wallet;
      CircleImageView civMyWallet = rootView.findViewById(id);
      if (civMyWallet == null) {
        break missingId;
      }

      id = R.id.civ_selected_acc;
      CircleImageView civSelectedAcc = rootView.findViewById(id);
      if (civSelectedAcc == null) {
        break missingId;
      }

      id = R.id.civ_username;
      TextView civUsername = rootView.findViewById(id);
      if (civUsername == null) {
        break missingId;
      }

      id = R.id.cl_blinker_header;
      ConstraintLayout clBlinkerHeader = rootView.findViewById(id);
      if (clBlinkerHeader == null) {
        break missingId;
      }

      id = R.id.cl_selected_acc;
      ConstraintLayout clSelectedAcc = rootView.findViewById(id);
      if (clSelectedAcc == null) {
        break missingId;
      }

      id = R.id.cl_selected_acc_frozen;
      ConstraintLayout clSelectedAccFrozen = rootView.findViewById(id);
      if (clSelectedAccFrozen == null) {
        break missingId;
      }

      id = R.id.cl_sendmoney_bottomsheet;
      CoordinatorLayout clSendmoneyBottomsheet = rootView.findViewById(id);
      if (clSendmoneyBottomsheet == null) {
        break missingId;
      }

      id = R.id.claccounts;
      ConstraintLayout claccounts = rootView.findViewById(id);
      if (claccounts == null) {
        break missingId;
      }

      id = R.id.clbottomsheet_holder;
      CoordinatorLayout clbottomsheetHolder = rootView.findViewById(id);
      if (clbottomsheetHolder == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      NestedScrollView horizontalScroll = rootView.findViewById(id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.ibnotification_main;
      ImageBadgeView ibnotificationMain = rootView.findViewById(id);
      if (ibnotificationMain == null) {
        break missingId;
      }

      id = R.id.iv_edit_blinker_acc;
      TextView ivEditBlinkerAcc = rootView.findViewById(id);
      if (ivEditBlinkerAcc == null) {
        break missingId;
      }

      id = R.id.iv_share_acc_number;
      ImageView ivShareAccNumber = rootView.findViewById(id);
      if (ivShareAccNumber == null) {
        break missingId;
      }

      id = R.id.iv_top_more_main;
      ImageView ivTopMoreMain = rootView.findViewById(id);
      if (ivTopMoreMain == null) {
        break missingId;
      }

      id = R.id.ll_freeze;
      BlurLayout llFreeze = rootView.findViewById(id);
      if (llFreeze == null) {
        break missingId;
      }

      id = R.id.ll_selected_blinker_title;
      LinearLayout llSelectedBlinkerTitle = rootView.findViewById(id);
      if (llSelectedBlinkerTitle == null) {
        break missingId;
      }

      id = R.id.ll_send_blinker_money;
      LinearLayout llSendBlinkerMoney = rootView.findViewById(id);
      if (llSendBlinkerMoney == null) {
        break missingId;
      }

      id = R.id.ll_share_acc_number;
      LinearLayout llShareAccNumber = rootView.findViewById(id);
      if (llShareAccNumber == null) {
        break missingId;
      }

      id = R.id.ll_translucent;
      BlurLayout llTranslucent = rootView.findViewById(id);
      if (llTranslucent == null) {
        break missingId;
      }

      id = R.id.llselected_acc;
      LinearLayout llselectedAcc = rootView.findViewById(id);
      if (llselectedAcc == null) {
        break missingId;
      }

      id = R.id.llselected_acc_actions;
      LinearLayout llselectedAccActions = rootView.findViewById(id);
      if (llselectedAccActions == null) {
        break missingId;
      }

      id = R.id.llusernameinfo;
      LinearLayout llusernameinfo = rootView.findViewById(id);
      if (llusernameinfo == null) {
        break missingId;
      }

      id = R.id.recenttransactions;
      LinearLayout recenttransactions = rootView.findViewById(id);
      if (recenttransactions == null) {
        break missingId;
      }

      // The root itself serves as refreshmain, so there is no findViewById call and no null check.
      // This cast, like the one in the return below, throws ClassCastException if the root is
      // another view type.
      SwipeRefreshLayout refreshmain = (SwipeRefreshLayout) rootView;

      id = R.id.rvAccounts;
      RecyclerView rvAccounts = rootView.findViewById(id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.rv_statements_main;
      RecyclerView rvStatementsMain = rootView.findViewById(id);
      if (rvStatementsMain == null) {
        break missingId;
      }

      id = R.id.tvAccountHeader;
      TextView tvAccountHeader = rootView.findViewById(id);
      if (tvAccountHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_transactions;
      TextView tvNoTransactions = rootView.findViewById(id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tv_selected_acc_bal;
      TextView tvSelectedAccBal = rootView.findViewById(id);
      if (tvSelectedAccBal == null) {
        break missingId;
      }

      id = R.id.tv_selected_acc_name;
      TextView tvSelectedAccName = rootView.findViewById(id);
      if (tvSelectedAccName == null) {
        break missingId;
      }

      id = R.id.tv_selected_acc_no;
      TextView tvSelectedAccNo = rootView.findViewById(id);
      if (tvSelectedAccNo == null) {
        break missingId;
      }

      id = R.id.tv_selected_acc_title;
      TextView tvSelectedAccTitle = rootView.findViewById(id);
      if (tvSelectedAccTitle == null) {
        break missingId;
      }

      id = R.id.tvacc_mngt;
      TextView tvaccMngt = rootView.findViewById(id);
      if (tvaccMngt == null) {
        break missingId;
      }

      id = R.id.tvadd_funds;
      TextView tvaddFunds = rootView.findViewById(id);
      if (tvaddFunds == null) {
        break missingId;
      }

      id = R.id.tvfreeze_acc;
      TextView tvfreezeAcc = rootView.findViewById(id);
      if (tvfreezeAcc == null) {
        break missingId;
      }

      id = R.id.tvheader;
      LinearLayout tvheader = rootView.findViewById(id);
      if (tvheader == null) {
        break missingId;
      }

      id = R.id.tvseeall;
      TextView tvseeall = rootView.findViewById(id);
      if (tvseeall == null) {
        break missingId;
      }

      id = R.id.tvtransactions;
      TextView tvtransactions = rootView.findViewById(id);
      if (tvtransactions == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. Any null exits the block early, so
      // all locals are assigned and non-null here.
      return new ActivityMainBinding((SwipeRefreshLayout) rootView, civMyWallet, civSelectedAcc,
          civUsername, clBlinkerHeader, clSelectedAcc, clSelectedAccFrozen, clSendmoneyBottomsheet,
          claccounts, clbottomsheetHolder, horizontalScroll, ibnotificationMain, ivEditBlinkerAcc,
          ivShareAccNumber, ivTopMoreMain, llFreeze, llSelectedBlinkerTitle, llSendBlinkerMoney,
          llShareAccNumber, llTranslucent, llselectedAcc, llselectedAccActions, llusernameinfo,
          recenttransactions, refreshmain, rvAccounts, rvStatementsMain, tvAccountHeader,
          tvNoTransactions, tvSelectedAccBal, tvSelectedAccName, tvSelectedAccNo,
          tvSelectedAccTitle, tvaccMngt, tvaddFunds, tvfreezeAcc, tvheader, tvseeall, tvtransactions);
    }
    // Runs only after a break, so id is the first ID in lookup order that was not found.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return promise. Only the first missing view is reported, even if
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
