/*
 * Binds the narrow_by_grid_view layout to its LinearLayout root plus an image view, a text view
 * and two divider views. inflate creates the tree and defers to bind, which requires all four
 * children and throws, naming the id, as soon as one is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class NarrowByGridViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catImage;

  @NonNull
  public final TextViewSansBold catName;

  @NonNull
  public final View horizontalDivider;

  /**
   * Both dividers are held as plain View, so a view of any class under horizontal_divider or
   * vertical_Divider passes the lookup.
   */
  @NonNull
  public final View verticalDivider;

  private NarrowByGridViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView catImage,
      @NonNull TextViewSansBold catName, @NonNull View horizontalDivider,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.catImage = catImage;
    this.catName = catName;
    this.horizontalDivider = horizontalDivider;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarrowByGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NarrowByGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the value passed on is always the layout root,
    // never parent.
    View root = inflater.inflate(R.layout.narrow_by_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NarrowByGridViewBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // All four lookups must succeed before the constructor runs, so a partly bound instance never
    // exists.
    missingId: {
      id = R.id.catImage;
      ImageView catImage = rootView.findViewById(id);
      if (catImage == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextViewSansBold catName = rootView.findViewById(id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      // R.id names are case-sensitive, so the layout must declare this id with exactly this
      // spelling, capital D included.
      id = R.id.vertical_Divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new NarrowByGridViewBinding((LinearLayout) rootView, catImage, catName,
          horizontalDivider, verticalDivider);
    }
    // Runs only after a break, with id holding the failed lookup, for example R.id.cat_name when
    // catImage was found but catName was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
