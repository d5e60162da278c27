/*
 * Gives typed, non-null references to the twenty child views of the activity_history layout and to
 * its ConstraintLayout root. The children include an EditText, a RecyclerView, three RadioButtons
 * and a RadioGroup, several ImageViews and TextViews, an ImageBadgeView and a BlurLayout. inflate
 * builds the tree and passes the root to bind, which looks up each view by id in a fixed order. If
 * any id is absent, bind throws a NullPointerException naming the first missing one. Otherwise it
 * returns a holder whose final fields stay fixed to those views.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.nikartm.support.ImageBadgeView;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SalAccBalSearch is a second ConstraintLayout found by id under the root. It is a different
   * view from rootView unless the root itself carries that id, since findViewById also matches the
   * view it is called on.
   */
  @NonNull
  public final ConstraintLayout SalAccBalSearch;

  @NonNull
  public final CircleImageView civSelectedAcc;

  @NonNull
  public final CoordinatorLayout clbottomsheetHolder;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageBadgeView ibnotification;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivTopMore;

  @NonNull
  public final ImageView ivhistoryBack;

  @NonNull
  public final LinearLayout llSalAccBalSearch;

  /**
   * Typed as the app's own BlurLayout rather than a platform layout, so the view under
   * ll_translucent must be of that class.
   */
  @NonNull
  public final BlurLayout llTranslucent;

  @NonNull
  public final LinearLayout llrecentactivityHeader;

  @NonNull
  public final RadioButton radioStatementAll;

  @NonNull
  public final RadioButton radioStatementReceived;

  @NonNull
  public final RadioButton radioStatementSpent;

  /**
   * bind only finds the RecyclerView; it sets no adapter or layout manager, so the list shows
   * nothing until other code supplies them.
   */
  @NonNull
  public final RecyclerView rvStatements;

  @NonNull
  public final RadioGroup statementradio;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoTransactions;

  @NonNull
  public final TextView tvfilter;

  /**
   * Private, so the only way to get an instance is bind, which passes each view only after
   * checking it is non-null.
   */
  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout SalAccBalSearch, @NonNull CircleImageView civSelectedAcc,
      @NonNull CoordinatorLayout clbottomsheetHolder, @NonNull EditText etSearch,
      @NonNull ImageBadgeView ibnotification, @NonNull ImageView imageView,
      @NonNull ImageView ivFilter, @NonNull ImageView ivTopMore, @NonNull ImageView ivhistoryBack,
      @NonNull LinearLayout llSalAccBalSearch, @NonNull BlurLayout llTranslucent,
      @NonNull LinearLayout llrecentactivityHeader, @NonNull RadioButton radioStatementAll,
      @NonNull RadioButton radioStatementReceived, @NonNull RadioButton radioStatementSpent,
      @NonNull RecyclerView rvStatements, @NonNull RadioGroup statementradio,
      @NonNull TextView tvName, @NonNull TextView tvNoTransactions, @NonNull TextView tvfilter) {
    this.rootView = rootView;
    this.SalAccBalSearch = SalAccBalSearch;
    this.civSelectedAcc = civSelectedAcc;
    this.clbottomsheetHolder = clbottomsheetHolder;
    this.etSearch = etSearch;
    this.ibnotification = ibnotification;
    this.imageView = imageView;
    this.ivFilter = ivFilter;
    this.ivTopMore = ivTopMore;
    this.ivhistoryBack = ivhistoryBack;
    this.llSalAccBalSearch = llSalAccBalSearch;
    this.llTranslucent = llTranslucent;
    this.llrecentactivityHeader = llrecentactivityHeader;
    this.radioStatementAll = radioStatementAll;
    this.radioStatementReceived = radioStatementReceived;
    this.radioStatementSpent = radioStatementSpent;
    this.rvStatements = rvStatements;
    this.statementradio = statementradio;
    this.tvName = tvName;
    this.tvNoTransactions = tvNoTransactions;
    this.tvfilter = tvfilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent afterwards, so bind gets the layout's root even
   * when attaching; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null. Leaving the block early therefore always
    // carries the failing id to the throw below, while full success returns from inside the block.
    missingId: {
      id = R.id.SalAccBalSearch;
      ConstraintLayout SalAccBalSearch = rootView.findViewById(id);
      if (SalAccBalSearch == null) {
        break missingId;
      }

      id = R.id.civ_selected_acc;
      CircleImageView civSelectedAcc = rootView.findViewById(id);
      if (civSelectedAcc == null) {
        break missingId;
      }

      id = R.id.clbottomsheet_holder;
      CoordinatorLayout clbottomsheetHolder = rootView.findViewById(id);
      if (clbottomsheetHolder == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ibnotification;
      // findViewById is generic, so this assignment casts whatever view has this id to
      // ImageBadgeView. A view of another class here throws ClassCastException instead of the
      // NullPointerException used for missing ids.
      ImageBadgeView ibnotification = rootView.findViewById(id);
      if (ibnotification == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_top_more;
      ImageView ivTopMore = rootView.findViewById(id);
      if (ivTopMore == null) {
        break missingId;
      }

      id = R.id.ivhistory_back;
      ImageView ivhistoryBack = rootView.findViewById(id);
      if (ivhistoryBack == null) {
        break missingId;
      }

      id = R.id.llSalAccBalSearch;
      LinearLayout llSalAccBalSearch = rootView.findViewById(id);
      if (llSalAccBalSearch == null) {
        break missingId;
      }

      id = R.id.ll_translucent;
      BlurLayout llTranslucent = rootView.findViewById(id);
      if (llTranslucent == null) {
        break missingId;
      }

      id = R.id.llrecentactivity_header;
      LinearLayout llrecentactivityHeader = rootView.findViewById(id);
      if (llrecentactivityHeader == null) {
        break missingId;
      }

      id = R.id.radio_statement_all;
      RadioButton radioStatementAll = rootView.findViewById(id);
      if (radioStatementAll == null) {
        break missingId;
      }

      id = R.id.radio_statement_received;
      RadioButton radioStatementReceived = rootView.findViewById(id);
      if (radioStatementReceived == null) {
        break missingId;
      }

      id = R.id.radio_statement_spent;
      RadioButton radioStatementSpent = rootView.findViewById(id);
      if (radioStatementSpent == null) {
        break missingId;
      }

      id = R.id.rv_statements;
      RecyclerView rvStatements = rootView.findViewById(id);
      if (rvStatements == null) {
        break missingId;
      }

      id = R.id.statementradio;
      RadioGroup statementradio = rootView.findViewById(id);
      if (statementradio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Found like any other view; bind does not touch its visibility, so whether it shows depends
      // on the layout and on later code.
      id = R.id.tv_no_transactions;
      TextView tvNoTransactions = rootView.findViewById(id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      id = R.id.tvfilter;
      TextView tvfilter = rootView.findViewById(id);
      if (tvfilter == null) {
        break missingId;
      }

      // Reached only after all twenty lookups pass; casting the root to ConstraintLayout throws
      // ClassCastException if the layout's top view has another type.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, SalAccBalSearch, civSelectedAcc,
          clbottomsheetHolder, etSearch, ibnotification, imageView, ivFilter, ivTopMore,
          ivhistoryBack, llSalAccBalSearch, llTranslucent, llrecentactivityHeader,
          radioStatementAll, radioStatementReceived, radioStatementSpent, rvStatements,
          statementradio, tvName, tvNoTransactions, tvfilter);
    }
    // getResourceName gives the full name of the failing id, so an absent rv_statements, for
    // example, is reported by name rather than number, and the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
