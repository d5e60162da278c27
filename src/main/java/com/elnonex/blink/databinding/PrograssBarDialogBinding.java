/*
 * Binds the progress dialog layout, a LinearLayout root with an ImageView and two TextViews, into
 * final fields. inflate creates the views from R.layout.prograss_bar_dialog, and bind resolves the
 * three IDs and throws if any is absent.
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
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class PrograssBarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the field name, this view is typed and looked up as an ImageView, so it offers no
   * progress value of its own.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressTitle;

  private PrograssBarDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView progressBar,
      @NonNull TextView progressText, @NonNull TextView progressTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.progressTitle = progressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrograssBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrograssBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prograss_bar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrograssBarDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups so the error path names the one that returned
    // null; with progress_text absent, progress_title is never searched.
    missingId: {
      id = R.id.progress_bar;
      ImageView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = rootView.findViewById(id);
      if (progressTitle == null) {
        break missingId;
      }

      return new PrograssBarDialogBinding((LinearLayout) rootView, progressBar, progressText,
          progressTitle);
    }
    // The exception is a NullPointerException even though nothing was dereferenced; its message
    // carries the resource name of the absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
