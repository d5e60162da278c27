/*
 * Holds typed references to the views of layout assignee_layout, where the root itself is the
 * ConstraintLayout exposed as clAssignee. inflate builds the tree and passes it to bind, which
 * checks four child ids in order and then calls the private constructor. A missing child ends bind
 * with a NullPointerException that names its id.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AssigneeLayoutBinding implements ViewBinding {
    /**
     * Same object as clAssignee; both are set from the root passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAssignee;

    @NonNull
    public final CircleImageView cvAssignee;

    @NonNull
    public final ImageView ivAssigneeChecked;

    @NonNull
    public final TextView tvAssigneeId;

    @NonNull
    public final TextView tvAssigneeName;

    /**
     * Stores the references only; bind has already checked that each child exists.
     */
    private AssigneeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAssignee, @NonNull CircleImageView cvAssignee,
            @NonNull ImageView ivAssigneeChecked, @NonNull TextView tvAssigneeId,
            @NonNull TextView tvAssigneeName) {
        this.rootView = rootView;
        this.clAssignee = clAssignee;
        this.cvAssignee = cvAssignee;
        this.ivAssigneeChecked = ivAssigneeChecked;
        this.tvAssigneeId = tvAssigneeId;
        this.tvAssigneeName = tvAssigneeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AssigneeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, supplies layout params only; attaching happens through addView,
     * which needs a non-null parent if attachToParent is true.
     */
    @NonNull
    public static AssigneeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.assignee_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssigneeLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // clAssignee is the root itself, so it needs no lookup and cannot be reported missing;
            // the cast runs before any id is set and throws ClassCastException for a root of
            // another type.
            ConstraintLayout clAssignee = (ConstraintLayout) rootView;

            id = R.id.cv_assignee;
            // The first lookup that can fail; if cv_assignee and tv_assignee_name are both absent,
            // the message names only cv_assignee.
            CircleImageView cvAssignee = rootView.findViewById(id);
            if (cvAssignee == null) {
                break missingId;
            }

            id = R.id.iv_assignee_checked;
            ImageView ivAssigneeChecked = rootView.findViewById(id);
            if (ivAssigneeChecked == null) {
                break missingId;
            }

            id = R.id.tv_assignee_id;
            TextView tvAssigneeId = rootView.findViewById(id);
            if (tvAssigneeId == null) {
                break missingId;
            }

            id = R.id.tv_assignee_name;
            TextView tvAssigneeName = rootView.findViewById(id);
            if (tvAssigneeName == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as clAssignee, so both fields refer
            // to one view.
            return new AssigneeLayoutBinding((ConstraintLayout) rootView, clAssignee, cvAssignee,
                    ivAssigneeChecked, tvAssigneeId, tvAssigneeName);
        }
        // Reached only through a break, when id holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
