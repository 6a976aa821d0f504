/*
 * Binds the views of the pdp_bundle_optional_group_item layout: inflate builds the tree and passes
 * its root to bind. bind finds a bold title text view and a view with id pickup_pipe, then returns
 * them together with the root. The root LinearLayout is stored twice, as the private root and as
 * bundleGroupLayout, so both refer to the same view. bind throws as soon as either lookup comes
 * back empty.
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

public final class PdpBundleOptionalGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bundleGroupLayout;

  @NonNull
  public final TextViewSansBold lblTitle;

  /**
   * Typed as plain View, so a view of any class with id pickup_pipe satisfies bind.
   */
  @NonNull
  public final View pickupPipe;

  private PdpBundleOptionalGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bundleGroupLayout, @NonNull TextViewSansBold lblTitle,
      @NonNull View pickupPipe) {
    this.rootView = rootView;
    this.bundleGroupLayout = bundleGroupLayout;
    this.lblTitle = lblTitle;
    this.pickupPipe = pickupPipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpBundleOptionalGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpBundleOptionalGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_bundle_optional_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpBundleOptionalGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before either id lookup runs.
      LinearLayout bundleGroupLayout = (LinearLayout) rootView;

      id = R.id.lbl_title;
      TextViewSansBold lblTitle = (TextViewSansBold) rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      // This line runs only after lbl_title was found, so when both views are missing the error
      // names lbl_title.
      id = R.id.pickup_pipe;
      View pickupPipe = rootView.findViewById(id);
      if (pickupPipe == null) {
        break missingId;
      }

      return new PdpBundleOptionalGroupItemBinding((LinearLayout) rootView, bundleGroupLayout,
          lblTitle, pickupPipe);
    }
    // id holds the lookup that failed, and getResourceName expands it into a full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
