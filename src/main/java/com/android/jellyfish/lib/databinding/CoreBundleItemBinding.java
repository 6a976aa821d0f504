/*
 * Binds the core bundle item layout by finding a bundle count text, a required-bundle LinearLayout
 * and a required text under a LinearLayout root. inflate builds the tree and passes it to bind,
 * which throws a NullPointerException naming the first view it cannot find.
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

public final class CoreBundleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans bundlecount;

  @NonNull
  public final LinearLayout requiredBundleLayout;

  @NonNull
  public final TextViewSans requiredText;

  /**
   * Private; bind calls it only after all three views were found.
   */
  private CoreBundleItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewSans bundlecount,
      @NonNull LinearLayout requiredBundleLayout, @NonNull TextViewSans requiredText) {
    this.rootView = rootView;
    this.bundlecount = bundlecount;
    this.requiredBundleLayout = requiredBundleLayout;
    this.requiredText = requiredText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreBundleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreBundleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; any parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.core_bundle_item, parent, false);
    // parent must be non-null when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreBundleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if required_text is missing, bundlecount and requiredBundleLayout are found first,
    // then the break leaves id at R.id.required_text for the error message.
    missingId: {
      id = R.id.bundlecount;
      TextViewSans bundlecount = rootView.findViewById(id);
      if (bundlecount == null) {
        break missingId;
      }

      id = R.id.requiredBundleLayout;
      LinearLayout requiredBundleLayout = rootView.findViewById(id);
      if (requiredBundleLayout == null) {
        break missingId;
      }

      id = R.id.required_text;
      TextViewSans requiredText = rootView.findViewById(id);
      if (requiredText == null) {
        break missingId;
      }

      // The bound view must itself be a LinearLayout, or this cast fails.
      return new CoreBundleItemBinding((LinearLayout) rootView, bundlecount, requiredBundleLayout,
          requiredText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
