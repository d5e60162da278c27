/*
 * Holds typed references to the views of layout assign_dialog. The inflate overloads build the
 * tree and delegate to bind, which looks up each id and calls the private constructor only when
 * all are present. Otherwise bind throws a NullPointerException naming the first absent id.
 * Nothing here configures the views: the RecyclerView gets no adapter or layout manager, and the
 * progress bar and checkbox keep their XML state.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class AssignDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires it to be a ConstraintLayout or the final cast fails.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox assigneeCheckbox;

    @NonNull
    public final ImageView btnCloseDialog;

    @NonNull
    public final EditText etAssignee;

    @NonNull
    public final LinearLayout llSelectAll;

    @NonNull
    public final ProgressBar pbDialogAssignee;

    @NonNull
    public final RecyclerView rvViableAssignee;

    @NonNull
    public final TextView tvDialogDone;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Private, so instances come only from bind, whose checks guarantee that each argument is
     * non-null.
     */
    private AssignDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox assigneeCheckbox, @NonNull ImageView btnCloseDialog,
            @NonNull EditText etAssignee, @NonNull LinearLayout llSelectAll,
            @NonNull ProgressBar pbDialogAssignee, @NonNull RecyclerView rvViableAssignee,
            @NonNull TextView tvDialogDone, @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.assigneeCheckbox = assigneeCheckbox;
        this.btnCloseDialog = btnCloseDialog;
        this.etAssignee = etAssignee;
        this.llSelectAll = llSelectAll;
        this.pbDialogAssignee = pbDialogAssignee;
        this.rvViableAssignee = rvViableAssignee;
        this.tvDialogDone = tvDialogDone;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without parent layout params and is returned
     * unattached.
     */
    @NonNull
    public static AssignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssignDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout root that bind expects; the
        // parent, if given, only shapes the layout params.
        View root = inflater.inflate(R.layout.assign_dialog, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssignDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The order of lookups decides which id is reported: with both et_assignee and
        // tv_dialog_title absent, the message names et_assignee, because the block is left at the
        // first null.
        missingId:
        {
            id = R.id.assignee_checkbox;
            CheckBox assigneeCheckbox = rootView.findViewById(id);
            if (assigneeCheckbox == null) {
                break missingId;
            }

            id = R.id.btn_close_dialog;
            ImageView btnCloseDialog = rootView.findViewById(id);
            if (btnCloseDialog == null) {
                break missingId;
            }

            id = R.id.et_assignee;
            EditText etAssignee = rootView.findViewById(id);
            if (etAssignee == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            LinearLayout llSelectAll = rootView.findViewById(id);
            if (llSelectAll == null) {
                break missingId;
            }

            id = R.id.pb_dialog_assignee;
            ProgressBar pbDialogAssignee = rootView.findViewById(id);
            if (pbDialogAssignee == null) {
                break missingId;
            }

            id = R.id.rv_viable_assignee;
            RecyclerView rvViableAssignee = rootView.findViewById(id);
            if (rvViableAssignee == null) {
                break missingId;
            }

            id = R.id.tv_dialog_done;
            TextView tvDialogDone = rootView.findViewById(id);
            if (tvDialogDone == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after all lookups have
            // passed.
            return new AssignDialogBinding((ConstraintLayout) rootView, assigneeCheckbox,
                    btnCloseDialog, etAssignee, llSelectAll, pbDialogAssignee, rvViableAssignee,
                    tvDialogDone, tvDialogTitle);
        }
        // Turns the numeric id kept in id into its resource name, so the error reads like
        // id/rv_viable_assignee.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
