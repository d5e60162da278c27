package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;
import com.elnonex.blink.spacenavigation.SpaceNavigationView;

/**
 * Holds a typed reference to the SpaceNavigationView in layout bottom_nav, whose root is a
 * FrameLayout. inflate builds the tree and passes it to bind, which finds the view with id space
 * and wraps it with the root. If it is absent, bind throws a NullPointerException that names that
 * id.
 */
public final class BottomNavBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to FrameLayout, so a root of another
     * type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SpaceNavigationView space;

    private BottomNavBinding(@NonNull FrameLayout rootView,
            @NonNull SpaceNavigationView space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; attaching is done by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The single required child, so a failure message can only name space.
            id = R.id.space;
            SpaceNavigationView space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            return new BottomNavBinding((FrameLayout) rootView, space);
        }
        // Reached only when the lookup returned null; the name is resolved from the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
