/*
 * Binds the completed_tasks_layout views to final fields: a ConstraintLayout root, a button, a
 * circular image and two TextViews. Callers use inflate, or call bind on an existing view. bind
 * checks the child ids in a fixed order and throws on the first one absent. The root itself is
 * stored twice, as getRoot() and as clCompletedTask.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompletedTasksLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTaskReward;

  /**
   * Same object as the root view. bind assigns it without a lookup, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout clCompletedTask;

  @NonNull
  public final CircleImageView cvTaskCompleted;

  @NonNull
  public final TextView tvCompletedTaskDate;

  @NonNull
  public final TextView tvCompletedTaskName;

  private CompletedTasksLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTaskReward, @NonNull ConstraintLayout clCompletedTask,
      @NonNull CircleImageView cvTaskCompleted, @NonNull TextView tvCompletedTaskDate,
      @NonNull TextView tvCompletedTaskName) {
    this.rootView = rootView;
    this.btnTaskReward = btnTaskReward;
    this.clCompletedTask = clCompletedTask;
    this.cvTaskCompleted = cvTaskCompleted;
    this.tvCompletedTaskDate = tvCompletedTaskDate;
    this.tvCompletedTaskName = tvCompletedTaskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTasksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTasksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set the root's layout params from
    // parent without adding it. Callers that add the view later can therefore pass false and still
    // get parent-based layout params.
    View root = inflater.inflate(R.layout.completed_tasks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTasksLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_task_reward;
      Button btnTaskReward = (Button) rootView.findViewById(id);
      if (btnTaskReward == null) {
        break missingId;
      }

      // No id lookup and no null check here. If the layout's root is not a ConstraintLayout, the
      // cast throws ClassCastException before the remaining children are searched.
      ConstraintLayout clCompletedTask = (ConstraintLayout) rootView;

      id = R.id.cv_task_completed;
      CircleImageView cvTaskCompleted = (CircleImageView) rootView.findViewById(id);
      if (cvTaskCompleted == null) {
        break missingId;
      }

      id = R.id.tv_completed_task_date;
      TextView tvCompletedTaskDate = (TextView) rootView.findViewById(id);
      if (tvCompletedTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_completed_task_name;
      TextView tvCompletedTaskName = (TextView) rootView.findViewById(id);
      if (tvCompletedTaskName == null) {
        break missingId;
      }

      return new CompletedTasksLayoutBinding((ConstraintLayout) rootView, btnTaskReward,
          clCompletedTask, cvTaskCompleted, tvCompletedTaskDate, tvCompletedTaskName);
    }
    // Reached only through a break, so id holds the id of the one failed lookup. For example, a
    // missing tv_completed_task_date means btn_task_reward and cv_task_completed were found, and
    // the message names tv_completed_task_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
