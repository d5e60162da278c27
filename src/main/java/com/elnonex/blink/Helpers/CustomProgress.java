/*
 * Builds and shows a non-titled modal Dialog from the progress layout, with its image spinning,
 * unless the context unwraps to an Activity that is finishing or destroyed. In that case the field
 * stays null. hideProgress clears the field before dismissing, so later calls return at the null
 * check. Nothing else touches the dialog, so each object shows at most one dialog.
 */
package com.elnonex.blink.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.elnonex.blink.databinding.PrograssBarDialogBinding;

/**
 * Modal progress dialog with a title, a message and a spinning image. The constructor shows it;
 * hideProgress() closes it and may be called any number of times, also after the activity has
 * finished.
 */
public class CustomProgress {

    /**
     * Null when the constructor skipped showing or after hideProgress ran.
     */
    private Dialog dialog;

    public CustomProgress(Context ctx, String title, String message, boolean cancelable) {
        // If no Activity is found in the wrapper chain, the lifecycle check is skipped and the
        // dialog is built anyway.
        Activity activity = findActivity(ctx);
        // Showing a window for a finishing or destroyed activity fails, so the constructor returns
        // early and leaves dialog null.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PrograssBarDialogBinding binding = PrograssBarDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null) {
            // A transparent window background removes the default dialog frame, so only the
            // layout's own shapes show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.progressTitle.setText(title);
        binding.progressText.setText(message);
        dialog.setCancelable(cancelable);
        // Touches outside never close it; the back key closes it only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);

        // Pivots at half the view's own width and height, so the image spins about its centre; one
        // linear turn every 1000 ms, repeated without end.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.progressBar.startAnimation(rotate);

        dialog.show();
    }

    public void hideProgress() {
        if (dialog == null) {
            return;
        }
        // Cleared before dismissing, so a second call, even one made while dismissing, stops at
        // the null check.
        Dialog d = dialog;
        dialog = null;
        try {
            if (d.isShowing()) {
                d.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already gone with its activity.
        }
    }

    private static Activity findActivity(Context ctx) {
        // Unwraps wrappers such as a theme wrapper around an Activity until it reaches an
        // Activity, or a context that is not a wrapper, which gives null.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
