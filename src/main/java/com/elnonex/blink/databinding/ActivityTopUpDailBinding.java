/*
 * Holds typed references to the views of layout activity_top__up__dail so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each child by id in a fixed order and passes the views, with the root cast
 * to ConstraintLayout, to the private constructor. Since the constructor is private, bind is the
 * only way to get an instance, so every field is non-null once one exists. A missing id stops bind
 * with a NullPointerException that names it.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTopUpDailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts whatever root it is given to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button Button0;

    @NonNull
    public final Button Button00;

    @NonNull
    public final ImageButton ButtonErase;

    @NonNull
    public final LinearLayout Dail;

    @NonNull
    public final EditText EditTextAmt;

    @NonNull
    public final LinearLayout Row4;

    @NonNull
    public final TextView accName;

    @NonNull
    public final CircleImageView civSelectedAcc;

    @NonNull
    public final Button dialNext;

    @NonNull
    public final ImageView ivtopUpBack;

    @NonNull
    public final LinearLayout llamountChangeaccount;

    @NonNull
    public final LinearLayout lldailHeader;

    @NonNull
    public final ConstraintLayout selectAccount;

    @NonNull
    public final TextView tvExample;

    /**
     * Only stores the references and checks nothing; bind has already rejected any null view
     * before calling it.
     */
    private ActivityTopUpDailBinding(@NonNull ConstraintLayout rootView, @NonNull Button Button0,
            @NonNull Button Button00, @NonNull ImageButton ButtonErase,
            @NonNull LinearLayout Dail, @NonNull EditText EditTextAmt,
            @NonNull LinearLayout Row4, @NonNull TextView accName,
            @NonNull CircleImageView civSelectedAcc, @NonNull Button dialNext,
            @NonNull ImageView ivtopUpBack, @NonNull LinearLayout llamountChangeaccount,
            @NonNull LinearLayout lldailHeader, @NonNull ConstraintLayout selectAccount,
            @NonNull TextView tvExample) {
        this.rootView = rootView;
        this.Button0 = Button0;
        this.Button00 = Button00;
        this.ButtonErase = ButtonErase;
        this.Dail = Dail;
        this.EditTextAmt = EditTextAmt;
        this.Row4 = Row4;
        this.accName = accName;
        this.civSelectedAcc = civSelectedAcc;
        this.dialNext = dialNext;
        this.ivtopUpBack = ivtopUpBack;
        this.llamountChangeaccount = llamountChangeaccount;
        this.lldailHeader = lldailHeader;
        this.selectAccount = selectAccount;
        this.tvExample = tvExample;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout params are not resolved against any parent
     * and the returned tree stays detached until the caller attaches getRoot().
     */
    @NonNull
    public static ActivityTopUpDailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopUpDailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true LayoutInflater returns the parent
        // instead of the layout root, and bind would then search and cast the wrong view;
        // attaching is done by addView below instead.
        View root = inflater.inflate(R.layout.activity_top__up__dail, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView, so a
        // parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopUpDailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in field order and the first null leaves the block with id still holding
        // that view's id: if both Dail and tv_example were absent, only Dail is reported and the
        // later lookups never run.
        missingId:
        {
            id = R.id.Button0;
            // findViewById searches rootView and its descendants and returns one view, so a layout
            // with duplicate ids binds only one of them.
            Button Button0 = rootView.findViewById(id);
            if (Button0 == null) {
                break missingId;
            }

            id = R.id.Button00;
            Button Button00 = rootView.findViewById(id);
            if (Button00 == null) {
                break missingId;
            }

            id = R.id.ButtonErase;
            ImageButton ButtonErase = rootView.findViewById(id);
            if (ButtonErase == null) {
                break missingId;
            }

            id = R.id.Dail;
            LinearLayout Dail = rootView.findViewById(id);
            if (Dail == null) {
                break missingId;
            }

            id = R.id.EditTextAmt;
            EditText EditTextAmt = rootView.findViewById(id);
            if (EditTextAmt == null) {
                break missingId;
            }

            id = R.id.Row4;
            LinearLayout Row4 = rootView.findViewById(id);
            if (Row4 == null) {
                break missingId;
            }

            id = R.id.acc_name;
            TextView accName = rootView.findViewById(id);
            if (accName == null) {
                break missingId;
            }

            id = R.id.civ_selected_acc;
            CircleImageView civSelectedAcc = rootView.findViewById(id);
            if (civSelectedAcc == null) {
                break missingId;
            }

            id = R.id.dialNext;
            Button dialNext = rootView.findViewById(id);
            if (dialNext == null) {
                break missingId;
            }

            id = R.id.ivtop_up_back;
            ImageView ivtopUpBack = rootView.findViewById(id);
            if (ivtopUpBack == null) {
                break missingId;
            }

            id = R.id.llamount_changeaccount;
            LinearLayout llamountChangeaccount = rootView.findViewById(id);
            if (llamountChangeaccount == null) {
                break missingId;
            }

            id = R.id.lldail_header;
            LinearLayout lldailHeader = rootView.findViewById(id);
            if (lldailHeader == null) {
                break missingId;
            }

            id = R.id.select_account;
            ConstraintLayout selectAccount = rootView.findViewById(id);
            if (selectAccount == null) {
                break missingId;
            }

            id = R.id.tv_example;
            TextView tvExample = rootView.findViewById(id);
            if (tvExample == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root that is not a ConstraintLayout
            // fails here with ClassCastException, not through the missing-id message.
            return new ActivityTopUpDailBinding((ConstraintLayout) rootView, Button0, Button00,
                    ButtonErase, Dail, EditTextAmt, Row4, accName, civSelectedAcc, dialNext,
                    ivtopUpBack, llamountChangeaccount, lldailHeader, selectAccount, tvExample);
        }
        // getResourceName returns the name in package:type/entry form, so the message ends in, for
        // example, id/acc_name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
