/*
 * Wraps a dialog layout rooted at a FrameLayout and exposes its two required child views as
 * non-null fields. Callers inflate it and reach those views through the fields. bind resolves both
 * IDs before the private constructor runs.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class WelcomeToCraftsmanDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MenuIconTextView popupCrossButton;

  @NonNull
  public final EnterpriseButton showCraftsmanBtn;

  /**
   * Private, so bind's lookups are the only route to an instance.
   */
  private WelcomeToCraftsmanDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MenuIconTextView popupCrossButton, @NonNull EnterpriseButton showCraftsmanBtn) {
    this.rootView = rootView;
    this.popupCrossButton = popupCrossButton;
    this.showCraftsmanBtn = showCraftsmanBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeToCraftsmanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent with the layout params derived from
   * it during inflation; parent must then be non-null.
   */
  @NonNull
  public static WelcomeToCraftsmanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_to_craftsman_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeToCraftsmanDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // popup_cross_button is checked first, so if both views are missing only that ID appears in
    // the message.
    missingId: {
      id = R.id.popup_cross_button;
      MenuIconTextView popupCrossButton = rootView.findViewById(id);
      if (popupCrossButton == null) {
        break missingId;
      }

      id = R.id.show_craftsman_btn;
      EnterpriseButton showCraftsmanBtn = rootView.findViewById(id);
      if (showCraftsmanBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; otherwise ClassCastException is
      // thrown here instead of the missing-view error.
      return new WelcomeToCraftsmanDialogBinding((FrameLayout) rootView, popupCrossButton,
          showCraftsmanBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
