/*
 * Binds R.layout.layout_compare_header: a LinearLayout root, two LinearLayout children, an
 * ObservableScrollView and two plain separator views. The inflate overloads inflate the layout and
 * call bind. bind looks up the five children in a fixed order and builds the binding only when all
 * are found; otherwise it throws a NullPointerException naming the first missing ID.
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
import com.android.sears.corenative.fragment.pdp.ObservableScrollView;

public final class LayoutCompareHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeaderCurrentItem;

  @NonNull
  public final LinearLayout llHeaderOtherItems;

  @NonNull
  public final ObservableScrollView svHeader;

  /**
   * Typed only as View, so bind accepts a view of any class under this ID with no cast failure;
   * the same holds for viewSeparatorCenter.
   */
  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorCenter;

  private LayoutCompareHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeaderCurrentItem, @NonNull LinearLayout llHeaderOtherItems,
      @NonNull ObservableScrollView svHeader, @NonNull View viewSeparatorBottom,
      @NonNull View viewSeparatorCenter) {
    this.rootView = rootView;
    this.llHeaderCurrentItem = llHeaderCurrentItem;
    this.llHeaderOtherItems = llHeaderOtherItems;
    this.svHeader = svHeader;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorCenter = viewSeparatorCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params while
    // the inflater still returns the root itself for bind.
    View root = inflater.inflate(R.layout.layout_compare_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompareHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that returned null. For example, if sv_header is
    // missing, the first two lookups succeed, id is R.id.sv_header, and the two separators are
    // never searched.
    missingId: {
      id = R.id.ll_header_current_item;
      LinearLayout llHeaderCurrentItem = rootView.findViewById(id);
      if (llHeaderCurrentItem == null) {
        break missingId;
      }

      id = R.id.ll_header_other_items;
      LinearLayout llHeaderOtherItems = rootView.findViewById(id);
      if (llHeaderOtherItems == null) {
        break missingId;
      }

      id = R.id.sv_header;
      ObservableScrollView svHeader = rootView.findViewById(id);
      if (svHeader == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = rootView.findViewById(id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.view_separator_center;
      View viewSeparatorCenter = rootView.findViewById(id);
      if (viewSeparatorCenter == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new LayoutCompareHeaderBinding((LinearLayout) rootView, llHeaderCurrentItem,
          llHeaderOtherItems, svHeader, viewSeparatorBottom, viewSeparatorCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
