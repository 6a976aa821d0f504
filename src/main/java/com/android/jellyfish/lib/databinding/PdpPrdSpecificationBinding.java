/*
 * Binds the two children of the pdp_prd_specification layout, a LinearLayout container and a
 * TextViewSansBold, to final fields. inflate inflates the layout and passes its root to bind. bind
 * looks up both ids and throws, naming the first one missing.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpPrdSpecificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prdSpecsDetailsContainer;

  @NonNull
  public final TextViewSansBold prdSpecsTitle;

  private PdpPrdSpecificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prdSpecsDetailsContainer, @NonNull TextViewSansBold prdSpecsTitle) {
    this.rootView = rootView;
    this.prdSpecsDetailsContainer = prdSpecsDetailsContainer;
    this.prdSpecsTitle = prdSpecsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPrdSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; parent
    // must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.pdp_prd_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdSpecificationBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out on the first missing id; if prdSpecsDetailsContainer is absent, prdSpecsTitle is
    // not looked up.
    missingId: {
      id = R.id.prdSpecsDetailsContainer;
      LinearLayout prdSpecsDetailsContainer = rootView.findViewById(id);
      if (prdSpecsDetailsContainer == null) {
        break missingId;
      }

      id = R.id.prdSpecsTitle;
      TextViewSansBold prdSpecsTitle = rootView.findViewById(id);
      if (prdSpecsTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after both children were found, so a root of another
      // type throws ClassCastException here.
      return new PdpPrdSpecificationBinding((LinearLayout) rootView, prdSpecsDetailsContainer,
          prdSpecsTitle);
    }
    // Reports the missing view by resource name rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
