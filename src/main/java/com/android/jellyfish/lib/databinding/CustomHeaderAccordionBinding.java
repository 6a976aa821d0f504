/*
 * Binds the custom_header_accordion layout. inflate inflates it and calls bind, which finds five
 * children by id in a fixed order and builds the binding only when all of them are present. No
 * field refers to the root itself; callers reach the root only through getRoot, typed as
 * LinearLayout.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;

public final class CustomHeaderAccordionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final LinearLayout accHeaderLayout;

  @NonNull
  public final TextViewOpenSansBold accSubTitle;

  @NonNull
  public final LinearLayout accToggle;

  private CustomHeaderAccordionBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull LinearLayout accHeaderLayout, @NonNull TextViewOpenSansBold accSubTitle,
      @NonNull LinearLayout accToggle) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accHeaderLayout = accHeaderLayout;
    this.accSubTitle = accSubTitle;
    this.accToggle = accToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeaderAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is this layout's root, then attaches it
   * by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CustomHeaderAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_header_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeaderAccordionBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run accArrow first and accToggle last, so when several views are missing the
    // exception names the earliest one in this order.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(id);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accHeaderLayout;
      LinearLayout accHeaderLayout = rootView.findViewById(id);
      if (accHeaderLayout == null) {
        break missingId;
      }

      id = R.id.accSubTitle;
      TextViewOpenSansBold accSubTitle = rootView.findViewById(id);
      if (accSubTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      LinearLayout accToggle = rootView.findViewById(id);
      if (accToggle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout gets
      // through all five lookups before the ClassCastException.
      return new CustomHeaderAccordionBinding((LinearLayout) rootView, accArrow, accCollapse,
          accHeaderLayout, accSubTitle, accToggle);
    }
    // Only reached through a break, with id set to the lookup that returned null; its resource
    // name is reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
