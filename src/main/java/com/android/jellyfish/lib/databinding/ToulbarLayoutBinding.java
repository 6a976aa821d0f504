/*
 * Binds the toolbar layout, a RelativeLayout root holding three ImageViews, a count TextView and a
 * FrameLayout that serves as a container. inflate creates the tree and calls bind. bind resolves
 * each child by ID in a fixed order and either returns an immutable holder of all five or throws a
 * NullPointerException naming the first ID not found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ToulbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cartButton;

  @NonNull
  public final TextView cartCountBubble;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final FrameLayout searchLayoutFragment;

  @NonNull
  public final ImageView toolbarIcon;

  /**
   * Only bind constructs this, and only after all five children were found, so no public field is
   * ever null.
   */
  private ToulbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cartButton,
      @NonNull TextView cartCountBubble, @NonNull ImageView profileButton,
      @NonNull FrameLayout searchLayoutFragment, @NonNull ImageView toolbarIcon) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.cartCountBubble = cartCountBubble;
    this.profileButton = profileButton;
    this.searchLayoutFragment = searchLayoutFragment;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToulbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToulbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the toolbar's own root for bind. When attachToParent is true,
    // the root is added to the parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.toulbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToulbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // The lookups run cartButton, cartCountBubble, profileButton, searchLayoutFragment,
    // toolbar_icon. If the first two exist but profileButton does not, id holds R.id.profileButton
    // and the last two are never searched.
    missingId: {
      id = R.id.cartButton;
      ImageView cartButton = rootView.findViewById(id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cartCountBubble;
      TextView cartCountBubble = rootView.findViewById(id);
      if (cartCountBubble == null) {
        break missingId;
      }

      id = R.id.profileButton;
      ImageView profileButton = rootView.findViewById(id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.searchLayoutFragment;
      FrameLayout searchLayoutFragment = rootView.findViewById(id);
      if (searchLayoutFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ImageView toolbarIcon = rootView.findViewById(id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. The returned binding keeps references
      // to the same view objects found above.
      return new ToulbarLayoutBinding((RelativeLayout) rootView, cartButton, cartCountBubble,
          profileButton, searchLayoutFragment, toolbarIcon);
    }
    // id still holds the failing lookup's resource ID; its name, in package:type/entry form, goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
