/*
 * Binds the views of the activity_new_task layout, rooted at a ConstraintLayout, into final
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * of the twenty-one required views by ID and builds the instance through the private constructor.
 * A caller holding an already inflated view can call bind directly. A missing view makes bind
 * throw NullPointerException carrying the resource name of the first ID not found.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNewTaskBinding implements ViewBinding {
  /**
   * Root of the layout. Unlike the other fields, it is not looked up by ID; it is the view bind
   * receives, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RelativeLayout rather than a Button subclass, as bind looks it up.
   */
  @NonNull
  public final RelativeLayout btnNewTask;

  /**
   * checkDaily, checkOneOff and rgDuration are each found separately by ID. bind does not check
   * that the two buttons sit inside that group.
   */
  @NonNull
  public final RadioButton checkDaily;

  @NonNull
  public final RadioButton checkOneOff;

  @NonNull
  public final EditText etSubtaskName;

  @NonNull
  public final EditText etSubtaskValue;

  @NonNull
  public final EditText etTaskDesc;

  @NonNull
  public final EditText etTaskName;

  @NonNull
  public final EditText etTaskValue;

  @NonNull
  public final CircleImageView ivAssigned;

  @NonNull
  public final ImageView ivDueDate;

  @NonNull
  public final ImageView ivNewTaskBack;

  @NonNull
  public final LinearLayout llAssignTasks;

  @NonNull
  public final LinearLayout llDueDate;

  @NonNull
  public final LinearLayout llSubtaskLayout;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final RadioGroup rgDuration;

  @NonNull
  public final TextView tvAddTaskBar;

  @NonNull
  public final TextView tvAssigned;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvNewTaskHeader;

  /**
   * Private, so only bind creates instances, and it does so only once all twenty-one views are
   * non-null.
   */
  private ActivityNewTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnNewTask, @NonNull RadioButton checkDaily,
      @NonNull RadioButton checkOneOff, @NonNull EditText etSubtaskName,
      @NonNull EditText etSubtaskValue, @NonNull EditText etTaskDesc, @NonNull EditText etTaskName,
      @NonNull EditText etTaskValue, @NonNull CircleImageView ivAssigned,
      @NonNull ImageView ivDueDate, @NonNull ImageView ivNewTaskBack,
      @NonNull LinearLayout llAssignTasks, @NonNull LinearLayout llDueDate,
      @NonNull LinearLayout llSubtaskLayout, @NonNull LoadingView loadingview,
      @NonNull RadioGroup rgDuration, @NonNull TextView tvAddTaskBar, @NonNull TextView tvAssigned,
      @NonNull TextView tvDone, @NonNull TextView tvDueDate, @NonNull TextView tvNewTaskHeader) {
    this.rootView = rootView;
    this.btnNewTask = btnNewTask;
    this.checkDaily = checkDaily;
    this.checkOneOff = checkOneOff;
    this.etSubtaskName = etSubtaskName;
    this.etSubtaskValue = etSubtaskValue;
    this.etTaskDesc = etTaskDesc;
    this.etTaskName = etTaskName;
    this.etTaskValue = etTaskValue;
    this.ivAssigned = ivAssigned;
    this.ivDueDate = ivDueDate;
    this.ivNewTaskBack = ivNewTaskBack;
    this.llAssignTasks = llAssignTasks;
    this.llDueDate = llDueDate;
    this.llSubtaskLayout = llSubtaskLayout;
    this.loadingview = loadingview;
    this.rgDuration = rgDuration;
    this.tvAddTaskBar = tvAddTaskBar;
    this.tvAssigned = tvAssigned;
    this.tvDone = tvDone;
    this.tvDueDate = tvDueDate;
    this.tvNewTaskHeader = tvNewTaskHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is done
    // afterwards by addView, so bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_new_task, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required IDs in a fixed order with findViewById, which searches rootView and its
   * descendants, and casts rootView to ConstraintLayout at the end. Example: if et_task_name is
   * absent, the six lookups before it succeed, id becomes R.id.et_task_name, the lookup returns
   * null, and the exception names that resource.
   */
  @NonNull
  public static ActivityNewTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block, so after a break it still holds the ID whose lookup just
    // failed.
    missingId: {
      id = R.id.btn_new_task;
      RelativeLayout btnNewTask = rootView.findViewById(id);
      if (btnNewTask == null) {
        break missingId;
      }

      id = R.id.check_daily;
      RadioButton checkDaily = rootView.findViewById(id);
      if (checkDaily == null) {
        break missingId;
      }

      id = R.id.check_one_off;
      RadioButton checkOneOff = rootView.findViewById(id);
      if (checkOneOff == null) {
        break missingId;
      }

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

      id = R.id.et_task_desc;
      EditText etTaskDesc = rootView.findViewById(id);
      if (etTaskDesc == null) {
        break missingId;
      }

      id = R.id.et_task_name;
      EditText etTaskName = rootView.findViewById(id);
      if (etTaskName == null) {
        break missingId;
      }

      id = R.id.et_task_value;
      EditText etTaskValue = rootView.findViewById(id);
      if (etTaskValue == null) {
        break missingId;
      }

      id = R.id.iv_assigned;
      CircleImageView ivAssigned = rootView.findViewById(id);
      if (ivAssigned == null) {
        break missingId;
      }

      id = R.id.iv_due_date;
      ImageView ivDueDate = rootView.findViewById(id);
      if (ivDueDate == null) {
        break missingId;
      }

      id = R.id.iv_new_task_back;
      ImageView ivNewTaskBack = rootView.findViewById(id);
      if (ivNewTaskBack == null) {
        break missingId;
      }

      id = R.id.ll_assign_tasks;
      LinearLayout llAssignTasks = rootView.findViewById(id);
      if (llAssignTasks == null) {
        break missingId;
      }

      id = R.id.ll_due_date;
      LinearLayout llDueDate = rootView.findViewById(id);
      if (llDueDate == null) {
        break missingId;
      }

      id = R.id.ll_subtask_layout;
      LinearLayout llSubtaskLayout = rootView.findViewById(id);
      if (llSubtaskLayout == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.rg_duration;
      RadioGroup rgDuration = rootView.findViewById(id);
      if (rgDuration == null) {
        break missingId;
      }

      id = R.id.tv_add_task_bar;
      TextView tvAddTaskBar = rootView.findViewById(id);
      if (tvAddTaskBar == null) {
        break missingId;
      }

      id = R.id.tv_assigned;
      TextView tvAssigned = rootView.findViewById(id);
      if (tvAssigned == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_new_task_header;
      TextView tvNewTaskHeader = rootView.findViewById(id);
      if (tvNewTaskHeader == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityNewTaskBinding((ConstraintLayout) rootView, btnNewTask, checkDaily,
          checkOneOff, etSubtaskName, etSubtaskValue, etTaskDesc, etTaskName, etTaskValue,
          ivAssigned, ivDueDate, ivNewTaskBack, llAssignTasks, llDueDate, llSubtaskLayout,
          loadingview, rgDuration, tvAddTaskBar, tvAssigned, tvDone, tvDueDate, tvNewTaskHeader);
    }
    // Only the first missing ID in lookup order is reported. It is turned into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
