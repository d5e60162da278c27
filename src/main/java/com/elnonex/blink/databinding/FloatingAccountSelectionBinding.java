/*
 * Binds a RelativeLayout root holding a FloatingMenuButton and one FloatingSubButton from a
 * floating-menu library into final fields. inflate builds the views from
 * R.layout.floating_account_selection and passes the root to bind, which resolves both IDs before
 * it constructs the binding.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

import rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton;
import rjsv.floatingmenu.floatingmenubutton.subbutton.FloatingSubButton;

public final class FloatingAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both library views are required: bind throws rather than leave either field null.
   */
  @NonNull
  public final FloatingMenuButton myFloatingButton;

  @NonNull
  public final FloatingSubButton subButton1;

  private FloatingAccountSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingMenuButton myFloatingButton, @NonNull FloatingSubButton subButton1) {
    this.rootView = rootView;
    this.myFloatingButton = myFloatingButton;
    this.subButton1 = subButton1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAccountSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups. If my_floating_button is absent, the block exits before sub_button_1 is
    // searched, so the message names my_floating_button even when both are absent.
    missingId: {
      id = R.id.my_floating_button;
      FloatingMenuButton myFloatingButton = rootView.findViewById(id);
      if (myFloatingButton == null) {
        break missingId;
      }

      id = R.id.sub_button_1;
      FloatingSubButton subButton1 = rootView.findViewById(id);
      if (subButton1 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so an absent ID is reported before a wrong root type.
      return new FloatingAccountSelectionBinding((RelativeLayout) rootView, myFloatingButton,
          subButton1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
