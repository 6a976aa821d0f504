/*
 * Binds the subbundle_bottom_layout, a RelativeLayout root with a light text view marking that an
 * item is part of a bundle and a bold button for returning to it. Callers get a binding either
 * from an inflate overload, which inflates, optionally attaches and then binds, or straight from
 * bind on an existing view. Both views are required, and the first one not found ends construction
 * with a NullPointerException naming its id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class SubbundleBottomLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of most of the other bindings in this
   * package, because bind casts to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSansLight partofbundleText;

  /**
   * A ButtonSansBold reference; click listeners are attached by the caller through this field.
   */
  @NonNull
  public final ButtonSansBold returnToBundle;

  private SubbundleBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSansLight partofbundleText, @NonNull ButtonSansBold returnToBundle) {
    this.rootView = rootView;
    this.partofbundleText = partofbundleText;
    this.returnToBundle = returnToBundle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubbundleBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubbundleBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root get layout parameters for that parent
    // while inflate still returns the layout's own root.
    View root = inflater.inflate(R.layout.subbundle_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubbundleBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // partofbundle_text is searched before return_to_bundle, so it is the one reported when both
    // are missing.
    missingId: {
      id = R.id.partofbundle_text;
      TextViewSansLight partofbundleText = rootView.findViewById(id);
      if (partofbundleText == null) {
        break missingId;
      }

      id = R.id.return_to_bundle;
      ButtonSansBold returnToBundle = rootView.findViewById(id);
      if (returnToBundle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SubbundleBottomLayoutBinding((RelativeLayout) rootView, partofbundleText,
          returnToBundle);
    }
    // Converts the id recorded before the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
