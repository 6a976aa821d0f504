/*
 * Binds the layout_specification view tree to typed fields. Either inflate overload builds the
 * tree and passes its root to bind, which looks up four child views by ID and hands them, with the
 * RelativeLayout root, to the private constructor, so every instance comes from bind. A missing
 * child stops bind with a NullPointerException that names the first absent ID. A root that is not
 * a RelativeLayout fails the cast in bind with a ClassCastException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.fragment.pdp.ObservableScrollView;

public final class LayoutSpecificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSpecificationsCurrentItem;

  @NonNull
  public final LinearLayout llSpecificationsOtherItems;

  /**
   * The view with ID sv_specifications must be an ObservableScrollView or a subclass, because the
   * result of findViewById is cast to this type when it is assigned.
   */
  @NonNull
  public final ObservableScrollView svSpecifications;

  @NonNull
  public final View viewSeparatorCenter;

  private LayoutSpecificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSpecificationsCurrentItem,
      @NonNull LinearLayout llSpecificationsOtherItems,
      @NonNull ObservableScrollView svSpecifications, @NonNull View viewSeparatorCenter) {
    this.rootView = rootView;
    this.llSpecificationsCurrentItem = llSpecificationsCurrentItem;
    this.llSpecificationsOtherItems = llSpecificationsOtherItems;
    this.svSpecifications = svSpecifications;
    this.viewSeparatorCenter = viewSeparatorCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give the root layout params
    // from parent. Attaching is done separately below, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpecificationBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
    // therefore leaves id on the first view that was not found, and later views are never
    // searched.
    missingId: {
      id = R.id.ll_specifications_current_item;
      LinearLayout llSpecificationsCurrentItem = rootView.findViewById(id);
      if (llSpecificationsCurrentItem == null) {
        break missingId;
      }

      id = R.id.ll_specifications_other_items;
      LinearLayout llSpecificationsOtherItems = rootView.findViewById(id);
      if (llSpecificationsOtherItems == null) {
        break missingId;
      }

      id = R.id.sv_specifications;
      ObservableScrollView svSpecifications = rootView.findViewById(id);
      if (svSpecifications == null) {
        break missingId;
      }

      id = R.id.view_separator_center;
      View viewSeparatorCenter = rootView.findViewById(id);
      if (viewSeparatorCenter == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new LayoutSpecificationBinding((RelativeLayout) rootView,
          llSpecificationsCurrentItem, llSpecificationsOtherItems, svSpecifications,
          viewSeparatorCenter);
    }
    // getResourceName turns the int ID back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
