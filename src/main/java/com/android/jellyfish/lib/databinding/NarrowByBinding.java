/*
 * Binds the narrow_by layout, whose root is a LinearLayout, to typed fields for its six named
 * child views. inflate, with or without a parent, builds the view tree and hands it to bind, which
 * fetches each child by id and throws a NullPointerException naming the first one that is absent.
 * The resulting object only holds references and does nothing to the views itself.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class NarrowByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  /**
   * Typed as plain View, so a view of any class under hor_div satisfies the lookup.
   */
  @NonNull
  public final View horDiv;

  @NonNull
  public final LinearLayout lessLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final RecyclerView narrowByGridRc;

  @NonNull
  public final TextViewSansBold narrowByTitleText;

  private NarrowByBinding(@NonNull LinearLayout rootView, @NonNull MenuIconTextView accArrow,
      @NonNull View horDiv, @NonNull LinearLayout lessLayout, @NonNull LinearLayout moreLayout,
      @NonNull RecyclerView narrowByGridRc, @NonNull TextViewSansBold narrowByTitleText) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.horDiv = horDiv;
    this.lessLayout = lessLayout;
    this.moreLayout = moreLayout;
    this.narrowByGridRc = narrowByGridRc;
    this.narrowByTitleText = narrowByTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarrowByBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarrowByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can supply LayoutParams. Attaching happens below
    // through addView, so the value handed to bind is the layout root.
    View root = inflater.inflate(R.layout.narrow_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarrowByBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // Lookups run in field order, so when several views are absent only the first one is reported.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.hor_div;
      View horDiv = rootView.findViewById(id);
      if (horDiv == null) {
        break missingId;
      }

      id = R.id.less_layout;
      LinearLayout lessLayout = rootView.findViewById(id);
      if (lessLayout == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.narrow_by_grid_rc;
      RecyclerView narrowByGridRc = rootView.findViewById(id);
      if (narrowByGridRc == null) {
        break missingId;
      }

      id = R.id.narrow_by_title_text;
      TextViewSansBold narrowByTitleText = rootView.findViewById(id);
      if (narrowByTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose class is not
      // LinearLayout, for example one of this layout's own children.
      return new NarrowByBinding((LinearLayout) rootView, accArrow, horDiv, lessLayout, moreLayout,
          narrowByGridRc, narrowByTitleText);
    }
    // id still holds the value from its last assignment, which is the failed lookup. For example,
    // it is R.id.more_layout when lessLayout was found but moreLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
