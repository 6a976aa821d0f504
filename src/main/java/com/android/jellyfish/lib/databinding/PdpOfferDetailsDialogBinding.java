/*
 * Binds pdp_offer_details_dialog, whose only exposed view is the LinearLayout root itself. bind
 * performs no child lookups, so it cannot fail for a missing ID. It only rejects a null root and
 * requires the root to be a LinearLayout.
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

public final class PdpOfferDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both fields point at the layout root.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  private PdpOfferDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLinearLayout) {
    this.rootView = rootView;
    this.mainLinearLayout = mainLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpOfferDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOfferDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_offer_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpOfferDetailsDialogBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this explicit check keeps a binding from being built around
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout mainLinearLayout = (LinearLayout) rootView;

    return new PdpOfferDetailsDialogBinding((LinearLayout) rootView, mainLinearLayout);
  }
}
