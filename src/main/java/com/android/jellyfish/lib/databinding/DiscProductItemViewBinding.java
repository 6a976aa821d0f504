/*
 * Binds disc_product_item_view, a CardView root holding a product thumbnail, a name, a current
 * price and a vertical divider. Either inflate overload builds the tree and passes its root to
 * bind. bind checks four children in the order curPrice, image_thumbnail, productName,
 * vertical_Divider, reuses the root as prdCardView, and throws on the first child not found. The
 * fields are final, so the binding stays tied to one inflated card.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class DiscProductItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewSansBold curPrice;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final CardView prdCardView;

  @NonNull
  public final TextViewOpenSansRegular productName;

  /**
   * Typed as plain View, so any view class under vertical_Divider satisfies the binding.
   */
  @NonNull
  public final View verticalDivider;

  private DiscProductItemViewBinding(@NonNull CardView rootView,
      @NonNull TextViewSansBold curPrice, @NonNull ImageView imageThumbnail,
      @NonNull CardView prdCardView, @NonNull TextViewOpenSansRegular productName,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.curPrice = curPrice;
    this.imageThumbnail = imageThumbnail;
    this.prdCardView = prdCardView;
    this.productName = productName;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the binding wraps the card itself; with attachToParent true
    // the caller must pass a parent.
    View root = inflater.inflate(R.layout.disc_product_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscProductItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.curPrice;
      TextViewSansBold curPrice = rootView.findViewById(id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = rootView.findViewById(id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // prdCardView is the root itself, so it needs no lookup and cannot be absent. A non-CardView
      // root throws ClassCastException here.
      CardView prdCardView = (CardView) rootView;

      id = R.id.productName;
      TextViewOpenSansRegular productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.vertical_Divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new DiscProductItemViewBinding((CardView) rootView, curPrice, imageThumbnail,
          prdCardView, productName, verticalDivider);
    }
    // Names the first absent id. For example, if only productName is absent, curPrice and
    // image_thumbnail pass, id becomes R.id.productName, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
