/*
 * Binds the custom_card_deals layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind takes the root LinearLayout as cardLayout, finds six children by id in a
 * fixed order, and passes them with the root to the private constructor. A child that is absent
 * stops binding with an exception naming its id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class CustomCardDealsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, because bind assigns the root here instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextViewSans cutPrice;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final CardView productcard;

  @NonNull
  public final TextViewSans reviewCount;

  @NonNull
  public final TextViewSansBold salePrice;

  @NonNull
  public final TextViewSans txtPrimary;

  private CustomCardDealsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
      @NonNull TextViewSans cutPrice, @NonNull ImageView imgItem, @NonNull CardView productcard,
      @NonNull TextViewSans reviewCount, @NonNull TextViewSansBold salePrice,
      @NonNull TextViewSans txtPrimary) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.cutPrice = cutPrice;
    this.imgItem = imgItem;
    this.productcard = productcard;
    this.reviewCount = reviewCount;
    this.salePrice = salePrice;
    this.txtPrimary = txtPrimary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCardDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind receives the card's own root, then attaches by hand;
   * a non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static CustomCardDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_card_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCardDealsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout cardLayout = (LinearLayout) rootView;

      // The first missing id in this order is the one reported: cutPrice first, txt_primary last.
      id = R.id.cutPrice;
      TextViewSans cutPrice = rootView.findViewById(id);
      if (cutPrice == null) {
        break missingId;
      }

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.productcard;
      CardView productcard = rootView.findViewById(id);
      if (productcard == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextViewSans reviewCount = rootView.findViewById(id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.salePrice;
      TextViewSansBold salePrice = rootView.findViewById(id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.txt_primary;
      TextViewSans txtPrimary = rootView.findViewById(id);
      if (txtPrimary == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView and cardLayout are passed as the
      // same object.
      return new CustomCardDealsBinding((LinearLayout) rootView, cardLayout, cutPrice, imgItem,
          productcard, reviewCount, salePrice, txtPrimary);
    }
    // Only reached through a break, with id still holding the failed lookup, whose full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
