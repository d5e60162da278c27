/*
 * Inflates or wraps the send-money top-up layout and resolves each of its identified views once
 * into final fields, so callers reach them without repeated lookups. Both inflate overloads lead
 * into bind. bind searches the root's tree by resource id in a fixed order and builds the object
 * only when every lookup succeeds; otherwise it throws, naming the first absent id. The root must
 * be a ConstraintLayout, because bind casts it before passing it to the private constructor.
 * Fields are set only in that constructor, so a binding stays tied to the one view tree it was
 * built from.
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

public final class ActivitySendMoneyTopUpBinding implements ViewBinding {
    /**
     * Holds the same view that was passed to bind, not a child found by id; getRoot hands it out.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the view with the matching resource id, fetched once in bind. None
     * can be null after construction, because bind throws before reaching the constructor when any
     * lookup fails.
     */
    @NonNull
    public final Button Button0;

    @NonNull
    public final Button Button00;

    @NonNull
    public final Button Button1;

    @NonNull
    public final Button Button2;

    @NonNull
    public final Button Button3;

    @NonNull
    public final Button Button4;

    @NonNull
    public final Button Button5;

    @NonNull
    public final Button Button6;

    @NonNull
    public final Button Button7;

    @NonNull
    public final Button Button8;

    @NonNull
    public final Button Button9;

    @NonNull
    public final ImageButton ButtonErase;

    @NonNull
    public final LinearLayout Row1;

    @NonNull
    public final LinearLayout Row2;

    @NonNull
    public final LinearLayout Row3;

    @NonNull
    public final LinearLayout Row4;

    @NonNull
    public final LinearLayout SendDail;

    @NonNull
    public final EditText SendEditTextAmt;

    @NonNull
    public final TextView accName;

    @NonNull
    public final TextView accNumber;

    @NonNull
    public final CircleImageView civSelectedAcc;

    @NonNull
    public final Button dialNext;

    @NonNull
    public final ImageView ivtopUpBack;

    @NonNull
    public final LinearLayout llSelectedAccount;

    @NonNull
    public final ConstraintLayout llsendMoneyDailHeader;

    @NonNull
    public final TextView tvHeader;

    /**
     * Private so that instances come only from bind, which has already found every argument. Many
     * parameters share a type, so a swapped argument in bind would still compile; the call order
     * there must match this list exactly.
     */
    private ActivitySendMoneyTopUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button Button0,
            @NonNull Button Button00, @NonNull Button Button1, @NonNull Button Button2, @NonNull Button Button3,
            @NonNull Button Button4, @NonNull Button Button5, @NonNull Button Button6, @NonNull Button Button7,
            @NonNull Button Button8, @NonNull Button Button9, @NonNull ImageButton ButtonErase,
            @NonNull LinearLayout Row1, @NonNull LinearLayout Row2, @NonNull LinearLayout Row3,
            @NonNull LinearLayout Row4, @NonNull LinearLayout SendDail, @NonNull EditText SendEditTextAmt,
            @NonNull TextView accName, @NonNull TextView accNumber, @NonNull CircleImageView civSelectedAcc,
            @NonNull Button dialNext, @NonNull ImageView ivtopUpBack, @NonNull LinearLayout llSelectedAccount,
            @NonNull ConstraintLayout llsendMoneyDailHeader, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.Button0 = Button0;
        this.Button00 = Button00;
        this.Button1 = Button1;
        this.Button2 = Button2;
        this.Button3 = Button3;
        this.Button4 = Button4;
        this.Button5 = Button5;
        this.Button6 = Button6;
        this.Button7 = Button7;
        this.Button8 = Button8;
        this.Button9 = Button9;
        this.ButtonErase = ButtonErase;
        this.Row1 = Row1;
        this.Row2 = Row2;
        this.Row3 = Row3;
        this.Row4 = Row4;
        this.SendDail = SendDail;
        this.SendEditTextAmt = SendEditTextAmt;
        this.accName = accName;
        this.accNumber = accNumber;
        this.civSelectedAcc = civSelectedAcc;
        this.dialNext = dialNext;
        this.ivtopUpBack = ivtopUpBack;
        this.llSelectedAccount = llSelectedAccount;
        this.llsendMoneyDailHeader = llsendMoneyDailHeader;
        this.tvHeader = tvHeader;
    }

    /**
     * Returns the stored root typed as ConstraintLayout rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySendMoneyTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout's root gets no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendMoneyTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so its layout parameters are applied to the root, and
        // attachment is always false here. Attaching is done separately below, so the returned
        // view is the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_send_money_top_up, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, or this call
            // throws a NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a view inflated elsewhere. findViewById checks the view itself before its
     * descendants, and the root must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static ActivitySendMoneyTopUpBinding bind(@NonNull View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump past the return while id still holds the
        // failing resource, so one throw site serves all lookups. For example, if Button0 is found
        // but Button00 is not, id equals R.id.Button00 when control reaches the error path.
        missingId: {
            // Lookups run in this fixed order, which decides which id is reported when several are
            // missing: with both Button5 and tvHeader absent, only Button5 is named.
            id = R.id.Button0;
            // findViewById is generic, so the cast to the declared type happens at this
            // assignment. A view of another class under this id throws ClassCastException instead
            // of taking the missing-id path.
            Button Button0 = rootView.findViewById(id);
            if (Button0 == null) {
                break missingId;
            }

            id = R.id.Button00;
            Button Button00 = rootView.findViewById(id);
            if (Button00 == null) {
                break missingId;
            }

            id = R.id.Button1;
            Button Button1 = rootView.findViewById(id);
            if (Button1 == null) {
                break missingId;
            }

            id = R.id.Button2;
            Button Button2 = rootView.findViewById(id);
            if (Button2 == null) {
                break missingId;
            }

            id = R.id.Button3;
            Button Button3 = rootView.findViewById(id);
            if (Button3 == null) {
                break missingId;
            }

            id = R.id.Button4;
            Button Button4 = rootView.findViewById(id);
            if (Button4 == null) {
                break missingId;
            }

            id = R.id.Button5;
            Button Button5 = rootView.findViewById(id);
            if (Button5 == null) {
                break missingId;
            }

            id = R.id.Button6;
            Button Button6 = rootView.findViewById(id);
            if (Button6 == null) {
                break missingId;
            }

            id = R.id.Button7;
            Button Button7 = rootView.findViewById(id);
            if (Button7 == null) {
                break missingId;
            }

            id = R.id.Button8;
            Button Button8 = rootView.findViewById(id);
            if (Button8 == null) {
                break missingId;
            }

            id = R.id.Button9;
            Button Button9 = rootView.findViewById(id);
            if (Button9 == null) {
                break missingId;
            }

            id = R.id.ButtonErase;
            ImageButton ButtonErase = rootView.findViewById(id);
            if (ButtonErase == null) {
                break missingId;
            }

            id = R.id.Row1;
            LinearLayout Row1 = rootView.findViewById(id);
            if (Row1 == null) {
                break missingId;
            }

            id = R.id.Row2;
            LinearLayout Row2 = rootView.findViewById(id);
            if (Row2 == null) {
                break missingId;
            }

            id = R.id.Row3;
            LinearLayout Row3 = rootView.findViewById(id);
            if (Row3 == null) {
                break missingId;
            }

            id = R.id.Row4;
            LinearLayout Row4 = rootView.findViewById(id);
            if (Row4 == null) {
                break missingId;
            }

            id = R.id.SendDail;
            LinearLayout SendDail = rootView.findViewById(id);
            if (SendDail == null) {
                break missingId;
            }

            id = R.id.SendEditTextAmt;
            EditText SendEditTextAmt = rootView.findViewById(id);
            if (SendEditTextAmt == null) {
                break missingId;
            }

            // The resource ids here use underscores (acc_name, acc_number) while the fields use
            // camel case, so searching the layout for the field name will not find it.
            id = R.id.acc_name;
            TextView accName = rootView.findViewById(id);
            if (accName == null) {
                break missingId;
            }

            id = R.id.acc_number;
            TextView accNumber = rootView.findViewById(id);
            if (accNumber == null) {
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

            id = R.id.ll_selected_account;
            LinearLayout llSelectedAccount = rootView.findViewById(id);
            if (llSelectedAccount == null) {
                break missingId;
            }

            id = R.id.llsend_money_dail_header;
            ConstraintLayout llsendMoneyDailHeader = rootView.findViewById(id);
            if (llsendMoneyDailHeader == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = rootView.findViewById(id);
            if (tvHeader == null) {
                break missingId;
            }

            // The cast succeeds only when the root is a ConstraintLayout; any other root type
            // throws ClassCastException even after every child was found.
            return new ActivitySendMoneyTopUpBinding((ConstraintLayout) rootView, Button0, Button00, Button1, Button2,
                    Button3, Button4, Button5, Button6, Button7, Button8, Button9, ButtonErase, Row1, Row2, Row3, Row4,
                    SendDail, SendEditTextAmt, accName, accNumber, civSelectedAcc, dialNext, ivtopUpBack,
                    llSelectedAccount, llsendMoneyDailHeader, tvHeader);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any required view yields this exception and never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
