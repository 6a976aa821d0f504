/*
 * Wraps the snackbar layout, rooted in a LinearLayout, in typed fields for an icon view, a text
 * view and an inner LinearLayout. Instances come from inflate, which inflates the layout and calls
 * bind, or from bind on an existing view. bind resolves the three children by id in order and
 * throws for the first one not found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView icon;

  @NonNull
  public final EnterpriseTextView moveConfirmAnim;

  @NonNull
  public final LinearLayout moveConfirmAnimLayout;

  private SnackbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull MenuIconTextView icon,
      @NonNull EnterpriseTextView moveConfirmAnim, @NonNull LinearLayout moveConfirmAnimLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.moveConfirmAnim = moveConfirmAnim;
    this.moveConfirmAnimLayout = moveConfirmAnimLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; attachment, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path after this block can name whichever of
    // icon, move_confirm_anim or move_confirm_anim_layout was missing. For example, a missing
    // move_confirm_anim leaves id at R.id.move_confirm_anim, and move_confirm_anim_layout is never
    // looked up.
    missingId: {
      id = R.id.icon;
      MenuIconTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim;
      EnterpriseTextView moveConfirmAnim = rootView.findViewById(id);
      if (moveConfirmAnim == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim_layout;
      LinearLayout moveConfirmAnimLayout = rootView.findViewById(id);
      if (moveConfirmAnimLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails with a
      // ClassCastException rather than the missing-view error.
      return new SnackbarLayoutBinding((LinearLayout) rootView, icon, moveConfirmAnim,
          moveConfirmAnimLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
