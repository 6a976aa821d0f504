/*
 * Binds parts_item, a LinearLayout root also exposed as partLayout, which holds two text views for
 * a part's name and number. bind reuses the root for partLayout, looks up only the two text ids,
 * and throws for the first one that is missing.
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

public final class PartsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and as the value from getRoot; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout partLayout;

  @NonNull
  public final TextViewSans partName;

  @NonNull
  public final TextViewSans partNumber;

  private PartsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout partLayout,
      @NonNull TextViewSans partName, @NonNull TextViewSans partNumber) {
    this.rootView = rootView;
    this.partLayout = partLayout;
    this.partName = partName;
    this.partNumber = partNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView below; otherwise parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.parts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast replaces a lookup: the root itself is partLayout, and a root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout partLayout = (LinearLayout) rootView;

      id = R.id.part_name;
      TextViewSans partName = rootView.findViewById(id);
      if (partName == null) {
        break missingId;
      }

      id = R.id.part_number;
      TextViewSans partNumber = rootView.findViewById(id);
      if (partNumber == null) {
        break missingId;
      }

      return new PartsItemBinding((LinearLayout) rootView, partLayout, partName, partNumber);
    }
    // Reachable only through a break, when id holds part_name or part_number; these are checked in
    // that order, so part_name is reported if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
