/*
 * Binds the space_item_view layout to typed fields for a RelativeLayout root holding a badge
 * container, badge text, main content, an icon and a label. bind finds all five children by ID
 * before building the instance, so any binding it returns has every field set. No field aliases
 * the root, which is reachable only through getRoot().
 */
package com.elnonex.blink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnonex.blink.R;

public final class SpaceItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ImageView spaceIcon;

  @NonNull
  public final TextView spaceText;

  private SpaceItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeContainer, @NonNull TextView badgeTextView,
      @NonNull LinearLayout mainContent, @NonNull ImageView spaceIcon,
      @NonNull TextView spaceText) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeTextView = badgeTextView;
    this.mainContent = mainContent;
    this.spaceIcon = spaceIcon;
    this.spaceText = spaceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; addView attaches
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.space_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to the failed lookup; with badge_container present but
    // main_content absent, the message names main_content and the icon and text lookups never run.
    missingId: {
      id = R.id.badge_container;
      RelativeLayout badgeContainer = rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_text_view;
      TextView badgeTextView = rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.space_icon;
      ImageView spaceIcon = rootView.findViewById(id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.space_text;
      TextView spaceText = rootView.findViewById(id);
      if (spaceText == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a non-RelativeLayout root
      // that is also missing a child reports the missing child first.
      return new SpaceItemViewBinding((RelativeLayout) rootView, badgeContainer, badgeTextView,
          mainContent, spaceIcon, spaceText);
    }
    // getResourceName formats the failed id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
