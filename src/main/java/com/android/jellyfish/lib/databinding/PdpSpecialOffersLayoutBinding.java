/*
 * Binds the pdp_special_offers_layout layout, whose root is itself the only bound view. bind does
 * no child lookups and stores the same LinearLayout as both the root and specialOfferLayout. Both
 * inflate overloads end in bind.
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

public final class PdpSpecialOffersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout specialOfferLayout;

  private PdpSpecialOffersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout specialOfferLayout) {
    this.rootView = rootView;
    this.specialOfferLayout = specialOfferLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpSpecialOffersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpSpecialOffersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_special_offers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpSpecialOffersLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields therefore point at the same view. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout specialOfferLayout = (LinearLayout) rootView;

    return new PdpSpecialOffersLayoutBinding((LinearLayout) rootView, specialOfferLayout);
  }
}
