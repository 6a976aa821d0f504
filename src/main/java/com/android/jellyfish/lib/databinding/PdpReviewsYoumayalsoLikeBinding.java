/*
 * Binds the views of one product tile layout, with image, name, two prices and two dividers, to
 * typed fields. inflate loads the layout and hands its root to bind. bind looks up the six
 * children in a fixed order and builds the instance only when every one is found; otherwise it
 * throws an exception naming the first missing id. Callers then fill the views through the public
 * fields.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpReviewsYoumayalsoLikeBinding implements ViewBinding {
  /**
   * The private root behind getRoot; the six public fields are views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold curPrice;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextViewOpenSansRegular productName;

  @NonNull
  public final TextViewOpenSansRegular regPrice;

  @NonNull
  public final View verticalDivider;

  private PdpReviewsYoumayalsoLikeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold curPrice, @NonNull View horizontalDivider,
      @NonNull ImageView imageThumbnail, @NonNull TextViewOpenSansRegular productName,
      @NonNull TextViewOpenSansRegular regPrice, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.curPrice = curPrice;
    this.horizontalDivider = horizontalDivider;
    this.imageThumbnail = imageThumbnail;
    this.productName = productName;
    this.regPrice = regPrice;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpReviewsYoumayalsoLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpReviewsYoumayalsoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root rather than the
    // parent, and the manual addView below then attaches it. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pdp_reviews_youmayalso_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpReviewsYoumayalsoLikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // The lookups run in the order the fields are declared. If several views are missing, only the
    // first one in that order is named.
    missingId: {
      id = R.id.curPrice;
      // findViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException rather than the missing-view message.
      TextViewSansBold curPrice = rootView.findViewById(id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = rootView.findViewById(id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.productName;
      TextViewOpenSansRegular productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.regPrice;
      TextViewOpenSansRegular regPrice = rootView.findViewById(id);
      if (regPrice == null) {
        break missingId;
      }

      id = R.id.vertical_Divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new PdpReviewsYoumayalsoLikeBinding((LinearLayout) rootView, curPrice,
          horizontalDivider, imageThumbnail, productName, regPrice, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
