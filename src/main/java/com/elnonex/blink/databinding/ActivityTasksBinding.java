/*
 * Holds typed references to the 13 required views of the R.layout.activity_tasks layout, among
 * them a RadioGroup with four RadioButtons, a RecyclerView and a FloatingActionButton. inflate
 * builds the view tree and passes its root to bind, and bind can also be called on a tree that
 * already holds the layout. bind resolves each id in turn and throws a NullPointerException naming
 * the first absent one, so every field of a returned instance is non-null. The root must be a
 * ConstraintLayout.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.R;

/**
 * Instances are made only through bind via the private constructor, and no field can be reassigned
 * afterwards.
 */
public final class ActivityTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clbottomsheetHolder;

  @NonNull
  public final FloatingActionButton fabNewTask;

  @NonNull
  public final ImageView ivTaskBack;

  @NonNull
  public final LinearLayout llNoTasks;

  /**
   * Typed as the app's own BlurLayout, so the view declared with ll_translucent must be that
   * class, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final BlurLayout llTranslucent;

  @NonNull
  public final ProgressBar pbDialog;

  @NonNull
  public final RadioButton radioTaskAll;

  @NonNull
  public final RadioButton radioTasksActive;

  @NonNull
  public final RadioButton radioTasksCompleted;

  @NonNull
  public final RadioButton radioTasksUnfinished;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final RadioGroup tasksRadio;

  @NonNull
  public final TextView tvTaskHeader;

  /**
   * Receives views that bind has already checked for null, so no checks are repeated here.
   */
  private ActivityTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clbottomsheetHolder, @NonNull FloatingActionButton fabNewTask,
      @NonNull ImageView ivTaskBack, @NonNull LinearLayout llNoTasks,
      @NonNull BlurLayout llTranslucent, @NonNull ProgressBar pbDialog,
      @NonNull RadioButton radioTaskAll, @NonNull RadioButton radioTasksActive,
      @NonNull RadioButton radioTasksCompleted, @NonNull RadioButton radioTasksUnfinished,
      @NonNull RecyclerView rvTasks, @NonNull RadioGroup tasksRadio,
      @NonNull TextView tvTaskHeader) {
    this.rootView = rootView;
    this.clbottomsheetHolder = clbottomsheetHolder;
    this.fabNewTask = fabNewTask;
    this.ivTaskBack = ivTaskBack;
    this.llNoTasks = llNoTasks;
    this.llTranslucent = llTranslucent;
    this.pbDialog = pbDialog;
    this.radioTaskAll = radioTaskAll;
    this.radioTasksActive = radioTasksActive;
    this.radioTasksCompleted = radioTasksCompleted;
    this.radioTasksUnfinished = radioTasksUnfinished;
    this.rvTasks = rvTasks;
    this.tasksRadio = tasksRadio;
    this.tvTaskHeader = tvTaskHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached, and the root's layout_
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root instead of parent. Attaching is done
    // by hand afterwards.
    View root = inflater.inflate(R.layout.activity_tasks, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it. The
    // add happens before bind, so a binding failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is searched across rootView's whole tree. The four RadioButtons are therefore found
   * by their own ids, not through tasksRadio.
   */
  @NonNull
  public static ActivityTasksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return. id then still holds the last id tried, which is
    // the one that came back null.
    missingId: {
      id = R.id.clbottomsheet_holder;
      CoordinatorLayout clbottomsheetHolder = rootView.findViewById(id);
      if (clbottomsheetHolder == null) {
        break missingId;
      }

      id = R.id.fab_new_task;
      FloatingActionButton fabNewTask = rootView.findViewById(id);
      if (fabNewTask == null) {
        break missingId;
      }

      id = R.id.iv_task_back;
      ImageView ivTaskBack = rootView.findViewById(id);
      if (ivTaskBack == null) {
        break missingId;
      }

      id = R.id.ll_no_tasks;
      LinearLayout llNoTasks = rootView.findViewById(id);
      if (llNoTasks == null) {
        break missingId;
      }

      id = R.id.ll_translucent;
      BlurLayout llTranslucent = rootView.findViewById(id);
      if (llTranslucent == null) {
        break missingId;
      }

      id = R.id.pb_dialog;
      ProgressBar pbDialog = rootView.findViewById(id);
      if (pbDialog == null) {
        break missingId;
      }

      // The four RadioButtons are only looked up here. Which one is checked, and how a change is
      // handled, is left entirely to callers.
      id = R.id.radio_task_all;
      RadioButton radioTaskAll = rootView.findViewById(id);
      if (radioTaskAll == null) {
        break missingId;
      }

      id = R.id.radio_tasks_active;
      RadioButton radioTasksActive = rootView.findViewById(id);
      if (radioTasksActive == null) {
        break missingId;
      }

      id = R.id.radio_tasks_completed;
      RadioButton radioTasksCompleted = rootView.findViewById(id);
      if (radioTasksCompleted == null) {
        break missingId;
      }

      id = R.id.radio_tasks_unfinished;
      RadioButton radioTasksUnfinished = rootView.findViewById(id);
      if (radioTasksUnfinished == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tasks_radio;
      RadioGroup tasksRadio = rootView.findViewById(id);
      if (tasksRadio == null) {
        break missingId;
      }

      id = R.id.tv_task_header;
      TextView tvTaskHeader = rootView.findViewById(id);
      if (tvTaskHeader == null) {
        break missingId;
      }

      // Only reached when all 13 lookups succeed. The four RadioButton arguments are adjacent and
      // share one type, so their order must match the constructor exactly or fields get swapped
      // without a compile error.
      return new ActivityTasksBinding((ConstraintLayout) rootView, clbottomsheetHolder, fabNewTask,
          ivTaskBack, llNoTasks, llTranslucent, pbDialog, radioTaskAll, radioTasksActive,
          radioTasksCompleted, radioTasksUnfinished, rvTasks, tasksRadio, tvTaskHeader);
    }
    // Turns the failing id into its full resource name for the message. An id missing from the
    // app's resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
