/*
 * Binds the no_agreement_adapter_layout tree, whose root is a RelativeLayout, to two looked-up
 * children and to the root itself under the name mainContainer. inflate creates the tree and
 * passes its root to bind, which throws if either child id is missing. Only the two child lookups
 * can fail, since mainContainer is the root.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;

public final class NoAgreementAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkmarkHolder;

  @NonNull
  public final MenuIconTextView checkmarkIcon;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  private NoAgreementAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkmarkHolder, @NonNull MenuIconTextView checkmarkIcon,
      @NonNull RelativeLayout mainContainer) {
    this.rootView = rootView;
    this.checkmarkHolder = checkmarkHolder;
    this.checkmarkIcon = checkmarkIcon;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAgreementAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAgreementAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is the RelativeLayout root and not parent.
    View root = inflater.inflate(R.layout.no_agreement_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAgreementAdapterLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // Only checkmark_holder and checkmark_icon are searched for; a failure in either ends the
    // block with id set to that view's id.
    missingId: {
      id = R.id.checkmark_holder;
      RelativeLayout checkmarkHolder = rootView.findViewById(id);
      if (checkmarkHolder == null) {
        break missingId;
      }

      id = R.id.checkmark_icon;
      MenuIconTextView checkmarkIcon = rootView.findViewById(id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so this step cannot fail apart from a
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      return new NoAgreementAdapterLayoutBinding((RelativeLayout) rootView, checkmarkHolder,
          checkmarkIcon, mainContainer);
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
