/*
 * Holds typed references to the views of layout blur_background: a BlurLayout child and the
 * ConstraintLayout root, which is exposed both as getRoot and as clSelectBg. bind finds the single
 * child by id and throws a NullPointerException naming bl_select_bg if it is absent.
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.Helpers.BlurLayout;
import com.elnonex.blink.R;

public final class BlurBackgroundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurLayout blSelectBg;

    @NonNull
    public final ConstraintLayout clSelectBg;

    /**
     * Private; bind is the only caller and passes the root for both rootView and clSelectBg.
     */
    private BlurBackgroundBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlurLayout blSelectBg, @NonNull ConstraintLayout clSelectBg) {
        this.rootView = rootView;
        this.blSelectBg = blSelectBg;
        this.clSelectBg = clSelectBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlurBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlurBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so bind gets the layout root, not the parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.blur_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlurBackgroundBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The only lookup that can fail, so a failure message can only name bl_select_bg.
            id = R.id.bl_select_bg;
            BlurLayout blSelectBg = rootView.findViewById(id);
            if (blSelectBg == null) {
                break missingId;
            }

            // Taken from the root with no lookup; a non-ConstraintLayout root throws
            // ClassCastException here, once the child has been found.
            ConstraintLayout clSelectBg = (ConstraintLayout) rootView;

            return new BlurBackgroundBinding((ConstraintLayout) rootView, blSelectBg, clSelectBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
