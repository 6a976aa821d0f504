/*
 * Wraps the pdp_offers_title layout, whose root must be a LinearLayout holding a bold title text
 * view with id tv_title, in a typed holder. Both inflate methods end in bind, and callers with an
 * already inflated view can call bind directly. bind looks up the title view once, and the binding
 * keeps that reference.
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

public final class PdpOffersTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold tvTitle;

  private PdpOffersTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpOffersTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOffersTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params without adding the view.
    // Adding happens only below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_offers_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpOffersTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextViewSansBold tvTitle = (TextViewSansBold) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PdpOffersTitleBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
