/*
 * Resolves the views of the signup layout once into final fields that callers use instead of
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up each id in turn and throws, naming the first one it cannot find. Only when all are
 * present does it cast the root to ConstraintLayout and call the private constructor. The fields
 * never change, so the binding belongs to that single view tree.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.loadingview.LoadingView;
import com.elnonex.blink.R;

public final class ActivitySignupBinding implements ViewBinding {
    /**
     * Same view that was passed to bind; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is a RelativeLayout, not a Button, so listeners attach to the container view.
     */
    @NonNull
    public final RelativeLayout btnSignup;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText firstname;

    @NonNull
    public final EditText idNumber;

    @NonNull
    public final ImageView ivLoginLogo;

    @NonNull
    public final EditText lastname;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final LinearLayout llSignin;

    @NonNull
    public final LinearLayout lllogin;

    @NonNull
    public final LoadingView loadingview;

    @NonNull
    public final EditText phone;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView signin;

    /**
     * tvSignUp and tvSignup are distinct fields bound to distinct ids, tv_sign_up and tv_signup,
     * that differ only by an underscore; mixing them up compiles and touches the wrong view.
     */
    @NonNull
    public final TextView tvSignUp;

    @NonNull
    public final TextView tvSignup;

    /**
     * Private so that only bind creates instances, after checking every view. Several parameters
     * are EditText, so the argument order in bind must match this list exactly or fields get the
     * wrong views silently.
     */
    private ActivitySignupBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btnSignup,
            @NonNull EditText email, @NonNull EditText firstname, @NonNull EditText idNumber,
            @NonNull ImageView ivLoginLogo, @NonNull EditText lastname, @NonNull LinearLayout linear,
            @NonNull LinearLayout llSignin, @NonNull LinearLayout lllogin,
            @NonNull LoadingView loadingview, @NonNull EditText phone, @NonNull ScrollView scrollView,
            @NonNull TextView signin, @NonNull TextView tvSignUp, @NonNull TextView tvSignup) {
        this.rootView = rootView;
        this.btnSignup = btnSignup;
        this.email = email;
        this.firstname = firstname;
        this.idNumber = idNumber;
        this.ivLoginLogo = ivLoginLogo;
        this.lastname = lastname;
        this.linear = linear;
        this.llSignin = llSignin;
        this.lllogin = lllogin;
        this.loadingview = loadingview;
        this.phone = phone;
        this.scrollView = scrollView;
        this.signin = signin;
        this.tvSignUp = tvSignUp;
        this.tvSignup = tvSignup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching is left to the next step, so the
        // inflater returns this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_signup, parent, false);
        // With attachToParent true, parent must be non-null; otherwise addView throws before any
        // lookup happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view is detected only here, after the root may already be attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySignupBinding bind(@NonNull View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this block with id still set to the failing resource and
        // skips the constructor call below. For example, a layout lacking phone leaves id at
        // R.id.phone.
        missingId: {
            id = R.id.btn_signup;
            // The cast to the declared type happens at this assignment, so a view of another class
            // under this id throws ClassCastException instead of taking the missing-id path.
            RelativeLayout btnSignup = rootView.findViewById(id);
            if (btnSignup == null) {
                break missingId;
            }

            id = R.id.email;
            EditText email = rootView.findViewById(id);
            if (email == null) {
                break missingId;
            }

            id = R.id.firstname;
            EditText firstname = rootView.findViewById(id);
            if (firstname == null) {
                break missingId;
            }

            id = R.id.id_number;
            EditText idNumber = rootView.findViewById(id);
            if (idNumber == null) {
                break missingId;
            }

            id = R.id.iv_login_logo;
            ImageView ivLoginLogo = rootView.findViewById(id);
            if (ivLoginLogo == null) {
                break missingId;
            }

            id = R.id.lastname;
            EditText lastname = rootView.findViewById(id);
            if (lastname == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = rootView.findViewById(id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.ll_signin;
            LinearLayout llSignin = rootView.findViewById(id);
            if (llSignin == null) {
                break missingId;
            }

            id = R.id.lllogin;
            LinearLayout lllogin = rootView.findViewById(id);
            if (lllogin == null) {
                break missingId;
            }

            id = R.id.loadingview;
            LoadingView loadingview = rootView.findViewById(id);
            if (loadingview == null) {
                break missingId;
            }

            id = R.id.phone;
            EditText phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.signin;
            TextView signin = rootView.findViewById(id);
            if (signin == null) {
                break missingId;
            }

            id = R.id.tv_sign_up;
            TextView tvSignUp = rootView.findViewById(id);
            if (tvSignUp == null) {
                break missingId;
            }

            id = R.id.tv_signup;
            TextView tvSignup = rootView.findViewById(id);
            if (tvSignup == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even though every
            // child was found.
            return new ActivitySignupBinding((ConstraintLayout) rootView, btnSignup, email, firstname, idNumber,
                    ivLoginLogo, lastname, linear, llSignin, lllogin,
                    loadingview, phone, scrollView, signin, tvSignUp, tvSignup);
        }
        // Converts the numeric id that caused the break into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
