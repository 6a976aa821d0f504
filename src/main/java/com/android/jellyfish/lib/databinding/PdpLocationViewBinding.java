/*
 * Wraps the pdp_location_view layout, whose root is itself a TextViewSans, so the binding has no
 * children to look up. bind checks the root for null and casts it, and both rootView and
 * tvLocation point at that same view.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class PdpLocationViewBinding implements ViewBinding {
  @NonNull
  private final TextViewSans rootView;

  @NonNull
  public final TextViewSans tvLocation;

  private PdpLocationViewBinding(@NonNull TextViewSans rootView, @NonNull TextViewSans tvLocation) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public TextViewSans getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLocationViewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the failed-lookup path that other bindings have, since
    // no findViewById is done here; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the whole lookup; a root of any other type throws ClassCastException.
    TextViewSans tvLocation = (TextViewSans) rootView;

    return new PdpLocationViewBinding((TextViewSans) rootView, tvLocation);
  }
}
