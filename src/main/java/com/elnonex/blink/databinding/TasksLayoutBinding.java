/*
 * Exposes the views of tasks_layout through typed fields: the ConstraintLayout root, three
 * CircleImageView views, a CardView with its ImageView, and TextViews for the task name and due
 * date. inflate leads to bind, which resolves the seven children in a fixed order and builds a
 * holder whose fields never change. clTask is the root itself, the same object getRoot() returns.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class TasksLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final CircleImageView cvTask1;

  @NonNull
  public final CircleImageView cvTask2;

  @NonNull
  public final CircleImageView cvTask3;

  @NonNull
  public final CardView cvTaskImage;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final TextView tvTaskDueDate;

  @NonNull
  public final TextView tvTaskName;

  private TasksLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTask, @NonNull CircleImageView cvTask1,
      @NonNull CircleImageView cvTask2, @NonNull CircleImageView cvTask3,
      @NonNull CardView cvTaskImage, @NonNull ImageView ivTaskImage,
      @NonNull TextView tvTaskDueDate, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.clTask = clTask;
    this.cvTask1 = cvTask1;
    this.cvTask2 = cvTask2;
    this.cvTask3 = cvTask3;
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
  public static TasksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching is left to the addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tasks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of another type fails with ClassCastException before
      // any child is checked.
      ConstraintLayout clTask = (ConstraintLayout) rootView;

      id = R.id.cv_task_1;
      // The three CircleImageView lookups run in the order 1, 2, 3; if cv_task_2 is missing, id
      // holds R.id.cv_task_2 at the break and cv_task_3 is never looked up.
      CircleImageView cvTask1 = rootView.findViewById(id);
      if (cvTask1 == null) {
        break missingId;
      }

      id = R.id.cv_task_2;
      CircleImageView cvTask2 = rootView.findViewById(id);
      if (cvTask2 == null) {
        break missingId;
      }

      id = R.id.cv_task_3;
      CircleImageView cvTask3 = rootView.findViewById(id);
      if (cvTask3 == null) {
        break missingId;
      }

      id = R.id.cv_task_image;
      CardView cvTaskImage = rootView.findViewById(id);
      if (cvTaskImage == null) {
        break missingId;
      }

      id = R.id.iv_task_image;
      // findViewById casts its result implicitly, so a view with this ID that is not an ImageView
      // throws ClassCastException rather than reaching the missing-view path.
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

      return new TasksLayoutBinding((ConstraintLayout) rootView, clTask, cvTask1, cvTask2, cvTask3,
          cvTaskImage, ivTaskImage, tvTaskDueDate, tvTaskName);
    }
    // Reached only through a break; the resource name of the failed id is put into a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
