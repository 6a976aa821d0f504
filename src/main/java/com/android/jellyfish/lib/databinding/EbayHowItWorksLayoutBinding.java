/*
 * Binds a layout that exposes no child views, only its LinearLayout root. inflate builds the tree
 * and passes it to bind, which checks for null and casts the root. getRoot is the only way to
 * reach the views.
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

public final class EbayHowItWorksLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EbayHowItWorksLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbayHowItWorksLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbayHowItWorksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebay_how_it_works_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbayHowItWorksLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only source of the NullPointerException,
    // and its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new EbayHowItWorksLayoutBinding((LinearLayout) rootView);
  }
}
