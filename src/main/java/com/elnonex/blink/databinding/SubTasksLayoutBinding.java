/*
 * Holds typed references to the views of sub_tasks_layout: a ConstraintLayout root, a CardView, an
 * ImageView, and two TextViews for the task name and due date. Both inflate overloads funnel into
 * bind, which resolves the children once and passes them to the private constructor. clTask and
 * getRoot() refer to the same root object.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class SubTasksLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final CardView cvTaskImage;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final TextView tvTaskDueDate;

  @NonNull
  public final TextView tvTaskName;

  private SubTasksLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTask, @NonNull CardView cvTaskImage,
      @NonNull ImageView ivTaskImage, @NonNull TextView tvTaskDueDate,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.clTask = clTask;
    this.cvTaskImage = cvTaskImage;
    this.ivTaskImage = ivTaskImage;
    this.tvTaskDueDate = tvTaskDueDate;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTasksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTasksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only informs layout parameters, and the addView call
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_tasks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTasksLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every child is present.
      ConstraintLayout clTask = (ConstraintLayout) rootView;

      id = R.id.cv_task_image;
      CardView cvTaskImage = rootView.findViewById(id);
      if (cvTaskImage == null) {
        break missingId;
      }

      // iv_task_image is searched across the whole tree under the root, not only inside the
      // CardView found above.
      id = R.id.iv_task_image;
      ImageView ivTaskImage = rootView.findViewById(id);
      if (ivTaskImage == null) {
        break missingId;
      }

      id = R.id.tv_task_due_date;
      TextView tvTaskDueDate = rootView.findViewById(id);
      if (tvTaskDueDate == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new SubTasksLayoutBinding((ConstraintLayout) rootView, clTask, cvTaskImage, ivTaskImage,
          tvTaskDueDate, tvTaskName);
    }
    // id still holds the lookup that failed, for example R.id.tv_task_due_date when only that view
    // is absent, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
