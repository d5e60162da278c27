/*
 * Holds typed references to the views of the R.layout.activity_task_details layout, so callers
 * reach them without repeated lookups. An instance comes from inflate, which inflates the layout
 * and hands its root to bind, or from calling bind directly on a view tree that already contains
 * that layout. bind looks up every required view by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so an instance that exists has all 28
 * view fields set. getRoot returns the ConstraintLayout root that was passed to bind.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and the only constructor is private, so instances come only from bind and
 * never change after they are built.
 */
public final class ActivityTaskDetailsBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout. getRoot returns it, and every
   * other field was found within its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar Progress;

  @NonNull
  public final RelativeLayout btnAddSubTask;

  @NonNull
  public final Button btnTaskReward;

  @NonNull
  public final CircleImageView civBlinkerImg;

  @NonNull
  public final EditText etSubtaskDesc;

  @NonNull
  public final EditText etSubtaskName;

  @NonNull
  public final EditText etSubtaskValue;

  @NonNull
  public final ImageView ivCloseAddTask;

  @NonNull
  public final ImageView ivTaskRewardBack;

  @NonNull
  public final LinearLayout llNewSubtask;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llSubTasks;

  @NonNull
  public final LinearLayout llTaskDetails;

  @NonNull
  public final LinearLayout llTaskName;

  @NonNull
  public final LinearLayout llTaskRewardPerson;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final RecyclerView rvSubTasks;

  @NonNull
  public final TextView tvAddTask;

  @NonNull
  public final TextView tvBlinkerRating;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTaskCreationDate;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskDueDate;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  @NonNull
  public final TextView tvTaskRewardHeader;

  @NonNull
  public final TextView tvTaskStatus;

  private ActivityTaskDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar Progress, @NonNull RelativeLayout btnAddSubTask,
      @NonNull Button btnTaskReward, @NonNull CircleImageView civBlinkerImg,
      @NonNull EditText etSubtaskDesc, @NonNull EditText etSubtaskName,
      @NonNull EditText etSubtaskValue, @NonNull ImageView ivCloseAddTask,
      @NonNull ImageView ivTaskRewardBack, @NonNull LinearLayout llNewSubtask,
      @NonNull LinearLayout llRating, @NonNull LinearLayout llSubTasks,
      @NonNull LinearLayout llTaskDetails, @NonNull LinearLayout llTaskName,
      @NonNull LinearLayout llTaskRewardPerson, @NonNull LoadingView loadingview,
      @NonNull RecyclerView rvSubTasks, @NonNull TextView tvAddTask,
      @NonNull TextView tvBlinkerRating, @NonNull TextView tvDone, @NonNull TextView tvName,
      @NonNull TextView tvTaskCreationDate, @NonNull TextView tvTaskDesc,
      @NonNull TextView tvTaskDueDate, @NonNull TextView tvTaskName, @NonNull TextView tvTaskReward,
      @NonNull TextView tvTaskRewardHeader, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.Progress = Progress;
    this.btnAddSubTask = btnAddSubTask;
    this.btnTaskReward = btnTaskReward;
    this.civBlinkerImg = civBlinkerImg;
    this.etSubtaskDesc = etSubtaskDesc;
    this.etSubtaskName = etSubtaskName;
    this.etSubtaskValue = etSubtaskValue;
    this.ivCloseAddTask = ivCloseAddTask;
    this.ivTaskRewardBack = ivTaskRewardBack;
    this.llNewSubtask = llNewSubtask;
    this.llRating = llRating;
    this.llSubTasks = llSubTasks;
    this.llTaskDetails = llTaskDetails;
    this.llTaskName = llTaskName;
    this.llTaskRewardPerson = llTaskRewardPerson;
    this.loadingview = loadingview;
    this.rvSubTasks = rvSubTasks;
    this.tvAddTask = tvAddTask;
    this.tvBlinkerRating = tvBlinkerRating;
    this.tvDone = tvDone;
    this.tvName = tvName;
    this.tvTaskCreationDate = tvTaskCreationDate;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskDueDate = tvTaskDueDate;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskRewardHeader = tvTaskRewardHeader;
    this.tvTaskStatus = tvTaskStatus;
  }

  /**
   * Returns the same root the views were found under. With the one-argument inflate it has no
   * parent yet, so the caller must add it to a window or view group itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater ignores the layout_
   * attributes on the layout's root, and nothing is attached.
   */
  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view, so the call returns the layout's
    // own root rather than parent, which is what bind needs. A non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_task_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The view is added before bind runs, so a missing id throws after the view is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the layout's ids, not only one produced by inflate. The root
   * itself must be a ConstraintLayout, or the cast in the final return throws a
   * ClassCastException.
   */
  @NonNull
  public static ActivityTaskDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged on a break, so after the block it holds the
    // first id that was not found. Every break skips the return and falls through to the throw
    // below.
    missingId: {
      id = R.id.Progress;
      // findViewById returns null only when no view in rootView's tree, rootView included, has
      // this id. A view with the id but of another type fails with a ClassCastException at the
      // assignment instead.
      ProgressBar Progress = rootView.findViewById(id);
      if (Progress == null) {
        break missingId;
      }

      id = R.id.btn_add_sub_task;
      RelativeLayout btnAddSubTask = rootView.findViewById(id);
      if (btnAddSubTask == null) {
        break missingId;
      }

      id = R.id.btn_task_reward;
      Button btnTaskReward = rootView.findViewById(id);
      if (btnTaskReward == null) {
        break missingId;
      }

      id = R.id.civ_blinker_img;
      CircleImageView civBlinkerImg = rootView.findViewById(id);
      if (civBlinkerImg == null) {
        break missingId;
      }

      id = R.id.et_subtask_desc;
      EditText etSubtaskDesc = rootView.findViewById(id);
      if (etSubtaskDesc == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If both et_subtask_name and tv_done
      // are absent, the block exits here with id = R.id.et_subtask_name, and the message names
      // only that id.
      id = R.id.et_subtask_name;
      EditText etSubtaskName = rootView.findViewById(id);
      if (etSubtaskName == null) {
        break missingId;
      }

      id = R.id.et_subtask_value;
      EditText etSubtaskValue = rootView.findViewById(id);
      if (etSubtaskValue == null) {
        break missingId;
      }

      id = R.id.iv_close_add_task;
      ImageView ivCloseAddTask = rootView.findViewById(id);
      if (ivCloseAddTask == null) {
        break missingId;
      }

      id = R.id.iv_task_reward_back;
      ImageView ivTaskRewardBack = rootView.findViewById(id);
      if (ivTaskRewardBack == null) {
        break missingId;
      }

      id = R.id.ll_new_subtask;
      LinearLayout llNewSubtask = rootView.findViewById(id);
      if (llNewSubtask == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_sub_tasks;
      LinearLayout llSubTasks = rootView.findViewById(id);
      if (llSubTasks == null) {
        break missingId;
      }

      id = R.id.ll_task_details;
      LinearLayout llTaskDetails = rootView.findViewById(id);
      if (llTaskDetails == null) {
        break missingId;
      }

      id = R.id.ll_task_name;
      LinearLayout llTaskName = rootView.findViewById(id);
      if (llTaskName == null) {
        break missingId;
      }

      id = R.id.ll_task_reward_person;
      LinearLayout llTaskRewardPerson = rootView.findViewById(id);
      if (llTaskRewardPerson == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      // The RecyclerView is only located here. No adapter or layout manager is set, so the caller
      // has to supply both before rows appear.
      id = R.id.rv_sub_tasks;
      RecyclerView rvSubTasks = rootView.findViewById(id);
      if (rvSubTasks == null) {
        break missingId;
      }

      id = R.id.tv_add_task;
      TextView tvAddTask = rootView.findViewById(id);
      if (tvAddTask == null) {
        break missingId;
      }

      id = R.id.tv_blinker_rating;
      TextView tvBlinkerRating = rootView.findViewById(id);
      if (tvBlinkerRating == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_task_creation_date;
      TextView tvTaskCreationDate = rootView.findViewById(id);
      if (tvTaskCreationDate == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = rootView.findViewById(id);
      if (tvTaskDesc == null) {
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

      id = R.id.tv_task_reward;
      TextView tvTaskReward = rootView.findViewById(id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_header;
      TextView tvTaskRewardHeader = rootView.findViewById(id);
      if (tvTaskRewardHeader == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. Arguments must stay in the constructor's
      // parameter order, because many neighbours share a type, such as the three EditText and
      // eleven TextView fields, and a swap would still compile.
      return new ActivityTaskDetailsBinding((ConstraintLayout) rootView, Progress, btnAddSubTask,
          btnTaskReward, civBlinkerImg, etSubtaskDesc, etSubtaskName, etSubtaskValue,
          ivCloseAddTask, ivTaskRewardBack, llNewSubtask, llRating, llSubTasks, llTaskDetails,
          llTaskName, llTaskRewardPerson, loadingview, rvSubTasks, tvAddTask, tvBlinkerRating,
          tvDone, tvName, tvTaskCreationDate, tvTaskDesc, tvTaskDueDate, tvTaskName, tvTaskReward,
          tvTaskRewardHeader, tvTaskStatus);
    }
    // getResources().getResourceName turns the int id into its full package:type/entry name for
    // the message. If the id is not a known resource, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out as a NullPointerException carrying the resource name, and no binding
    // is returned, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
