/*
 * Binds disc_cat_item_view, whose LinearLayout root carries a category name, a nested product
 * RecyclerView and a see-more label. Both inflate overloads end in bind, which resolves three
 * children by id and reuses the root itself as catItemView. So catItemView and getRoot() return
 * the same object. Any absent child stops binding with an exception naming it.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class DiscCatItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold catItemName;

  /**
   * Identical to the root, so changes to its layout or visibility affect the whole item.
   */
  @NonNull
  public final LinearLayout catItemView;

  @NonNull
  public final RecyclerView discProductRc;

  @NonNull
  public final TextViewSansBold seeMore;

  private DiscCatItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold catItemName, @NonNull LinearLayout catItemView,
      @NonNull RecyclerView discProductRc, @NonNull TextViewSansBold seeMore) {
    this.rootView = rootView;
    this.catItemName = catItemName;
    this.catItemView = catItemView;
    this.discProductRc = discProductRc;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscCatItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscCatItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; the inflated root is attached below on
    // request and is what bind receives.
    View root = inflater.inflate(R.layout.disc_cat_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscCatItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cat_item_name;
      TextViewSansBold catItemName = rootView.findViewById(id);
      if (catItemName == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findViewById, so it has no null check. id stays at
      // cat_item_name here but is overwritten before any later break.
      LinearLayout catItemView = (LinearLayout) rootView;

      id = R.id.disc_product_rc;
      RecyclerView discProductRc = rootView.findViewById(id);
      if (discProductRc == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextViewSansBold seeMore = rootView.findViewById(id);
      if (seeMore == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as catItemView.
      return new DiscCatItemViewBinding((LinearLayout) rootView, catItemName, catItemView,
          discProductRc, seeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
