/*
 * Binds the close_task_dialog layout, a RelativeLayout root with two buttons, a LoadingView and
 * two TextViews, holding each view in a final field. inflate loads the layout and hands its root
 * to bind. bind looks up each child by id in turn and either builds the binding or throws, naming
 * the first id that returned null.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

public final class CloseTaskDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMarkNotDone;

  @NonNull
  public final Button btnTaskReward;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Stores references only; bind has already rejected a null for every argument.
   */
  private CloseTaskDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMarkNotDone, @NonNull Button btnTaskReward,
      @NonNull LoadingView loadingview, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnMarkNotDone = btnMarkNotDone;
    this.btnTaskReward = btnTaskReward;
    this.loadingview = loadingview;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.close_task_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent true and a null parent, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseTaskDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_mark_not_done;
      Button btnMarkNotDone = (Button) rootView.findViewById(id);
      if (btnMarkNotDone == null) {
        break missingId;
      }

      id = R.id.btn_task_reward;
      Button btnTaskReward = (Button) rootView.findViewById(id);
      if (btnTaskReward == null) {
        break missingId;
      }

      id = R.id.loadingview;
      // If the view with this id is of any class other than LoadingView, the cast throws
      // ClassCastException instead of the missing-view exception.
      LoadingView loadingview = (LoadingView) rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // By this point every child has been found, so only the root cast can fail, and only if the
      // layout's root is not a RelativeLayout.
      return new CloseTaskDialogBinding((RelativeLayout) rootView, btnMarkNotDone, btnTaskReward,
          loadingview, tv1, tv2);
    }
    // getResourceName maps the stored id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
