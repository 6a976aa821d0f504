/*
 * Wraps the loaded_coupons_layout tree, a ScrollView root around a LinearLayout with ID dataArea.
 * inflate builds the tree, optionally adds it to the parent, and calls bind. bind finds dataArea
 * and returns a binding holding both views, or throws naming dataArea when it is missing.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class LoadedCouponsLayoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scroll container, and callers reach its contents
   * through dataArea.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dataArea;

  private LoadedCouponsLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout dataArea) {
    this.rootView = rootView;
    this.dataArea = dataArea;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadedCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadedCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself is bound. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.loaded_coupons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadedCouponsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to its ID.
    int id;
    missingId: {
      id = R.id.dataArea;
      LinearLayout dataArea = rootView.findViewById(id);
      if (dataArea == null) {
        break missingId;
      }

      // bind requires the root to be a ScrollView. Any other root type throws ClassCastException
      // here.
      return new LoadedCouponsLayoutBinding((ScrollView) rootView, dataArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
