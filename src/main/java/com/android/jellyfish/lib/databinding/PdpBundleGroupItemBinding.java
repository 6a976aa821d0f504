/*
 * Binds the views of the pdp_bundle_group_item layout: inflate builds the view tree and hands its
 * root to bind. bind looks up a header text view and a nested layout, wraps the nested layout in a
 * BundleProductItemBinding, and returns an object holding both with the LinearLayout root. A
 * caller may also skip inflate and call bind on a root inflated elsewhere. If a required view is
 * absent, bind throws instead of returning a partial binding.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpBundleGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BundleProductItemBinding bundleGroupLayout;

  @NonNull
  public final TextViewOpenSansRegular tvHeader;

  private PdpBundleGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull BundleProductItemBinding bundleGroupLayout,
      @NonNull TextViewOpenSansRegular tvHeader) {
    this.rootView = rootView;
    this.bundleGroupLayout = bundleGroupLayout;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpBundleGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and with
    // attachToParent false no parent is ever touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpBundleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that addView below can attach the root
    // instead; the parent is still passed so the root's layout params are generated for it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pdp_bundle_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpBundleGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still holding the id that was not found.
    missingId: {
      View bundleGroupLayout;
      id = R.id.bundle_group_layout;
      bundleGroupLayout = rootView.findViewById(id);
      if (bundleGroupLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before tv_header is looked up.
      BundleProductItemBinding binding_bundleGroupLayout = BundleProductItemBinding.bind(bundleGroupLayout);

      id = R.id.tv_header;
      TextViewOpenSansRegular tvHeader = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PdpBundleGroupItemBinding((LinearLayout) rootView, binding_bundleGroupLayout,
          tvHeader);
    }
    // getResourceName gives the full resource name, so a missing tv_header is reported with a name
    // ending in id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
