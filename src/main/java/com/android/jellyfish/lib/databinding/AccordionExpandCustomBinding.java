/*
 * Binds the accordion_expand_custom layout, with a LinearLayout root, to six typed child fields.
 * Compared with AccordionExpandBinding it has no accHeaderLayout, accTitle or icon lookups, so
 * only the arrow, collapse area, delete icon, divider, subtitle and toggle must be present.
 * inflate creates the layout detached, adds it to the parent when asked, and passes it to bind,
 * which throws at the first absent ID.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * Callers read these public final fields directly; each is non-null once bind has returned.
 */
public final class AccordionExpandCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final MenuIconTextView accDelete;

  @NonNull
  public final View accDivider;

  @NonNull
  public final TextViewSansBold accSubTitle;

  @NonNull
  public final RelativeLayout accToggle;

  private AccordionExpandCustomBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull MenuIconTextView accDelete, @NonNull View accDivider,
      @NonNull TextViewSansBold accSubTitle, @NonNull RelativeLayout accToggle) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accDelete = accDelete;
    this.accDivider = accDivider;
    this.accSubTitle = accSubTitle;
    this.accToggle = accToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccordionExpandCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccordionExpandCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, and then attached with addView,
    // so the view handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.accordion_expand_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccordionExpandCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so leaving the block early carries the ID of the view
    // that was not found.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(R.id.accArrow);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(R.id.accCollapse);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accDelete;
      MenuIconTextView accDelete = rootView.findViewById(R.id.accDelete);
      if (accDelete == null) {
        break missingId;
      }

      id = R.id.accDivider;
      View accDivider = rootView.findViewById(R.id.accDivider);
      if (accDivider == null) {
        break missingId;
      }

      id = R.id.accSubTitle;
      TextViewSansBold accSubTitle = rootView.findViewById(R.id.accSubTitle);
      if (accSubTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      RelativeLayout accToggle = rootView.findViewById(R.id.accToggle);
      if (accToggle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so binding a view whose root is of another type
      // throws ClassCastException.
      return new AccordionExpandCustomBinding((LinearLayout) rootView, accArrow, accCollapse,
          accDelete, accDivider, accSubTitle, accToggle);
    }
    // Reached only through a break, which means at least one required child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
