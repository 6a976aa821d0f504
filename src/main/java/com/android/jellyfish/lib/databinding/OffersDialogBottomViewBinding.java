/*
 * Binds the offers_dialog_bottom_view layout, a LinearLayout root that must contain one
 * LinearLayout with id sywrContainer, built either by inflate or by calling bind on an existing
 * tree.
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

public final class OffersDialogBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sywrContainer;

  private OffersDialogBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sywrContainer) {
    this.rootView = rootView;
    this.sywrContainer = sywrContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersDialogBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersDialogBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offers_dialog_bottom_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the inflate call above only used it to build layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersDialogBottomViewBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block; a missing view throws immediately,
    // using its resource name in the message.
    int id = R.id.sywrContainer;
    LinearLayout sywrContainer = rootView.findViewById(id);
    if (sywrContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
    // the child lookup succeeded.
    return new OffersDialogBottomViewBinding((LinearLayout) rootView, sywrContainer);
  }
}
