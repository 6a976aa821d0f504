/*
 * Wraps pdp_mini_cart_protection_plan_container: a LinearLayout root with the pp_container layout
 * and the tv_pp_subTitle text view. Inflation always goes through bind, which checks pp_container
 * and then tv_pp_subTitle. It throws on the first one it cannot find, naming it by resource.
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
import com.android.sears.activity.TextViewSans;

public final class PdpMiniCartProtectionPlanContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also tests rootView itself, so this is whichever view in the tree carries the
   * pp_container ID, possibly the root.
   */
  @NonNull
  public final LinearLayout ppContainer;

  @NonNull
  public final TextViewSans tvPpSubTitle;

  private PdpMiniCartProtectionPlanContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ppContainer, @NonNull TextViewSans tvPpSubTitle) {
    this.rootView = rootView;
    this.ppContainer = ppContainer;
    this.tvPpSubTitle = tvPpSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMiniCartProtectionPlanContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMiniCartProtectionPlanContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching waits for addView, so the result is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.pdp_mini_cart_protection_plan_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMiniCartProtectionPlanContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pp_container;
      LinearLayout ppContainer = rootView.findViewById(id);
      if (ppContainer == null) {
        break missingId;
      }

      // Skipped when pp_container is absent, so a layout missing both views reports pp_container.
      id = R.id.tv_pp_subTitle;
      TextViewSans tvPpSubTitle = rootView.findViewById(id);
      if (tvPpSubTitle == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a LinearLayout.
      return new PdpMiniCartProtectionPlanContainerBinding((LinearLayout) rootView, ppContainer,
          tvPpSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
