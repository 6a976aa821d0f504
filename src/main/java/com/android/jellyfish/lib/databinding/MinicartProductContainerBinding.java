/*
 * Holds the views of one product row in minicart_product_container: a RelativeLayout root with
 * price, name, quantity, remove-link and sub-container views plus an image. inflate creates the
 * row from the layout resource and hands it to bind, which finds seven children by ID in a fixed
 * order. The instance is built only after all seven are found, and its public final fields are set
 * once and never reassigned.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class MinicartProductContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSans continueChkOutToSeePrice;

  @NonNull
  public final LinearLayout prdReviewSubContainer;

  /**
   * The only child declared as TextViewSansBold; a view of another class at prdamount fails the
   * typed lookup with ClassCastException.
   */
  @NonNull
  public final TextViewSansBold prdamount;

  @NonNull
  public final ImageView productimage;

  @NonNull
  public final TextViewSans productname;

  @NonNull
  public final TextViewSans quantity;

  @NonNull
  public final TextViewSans removelink;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private MinicartProductContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSans continueChkOutToSeePrice, @NonNull LinearLayout prdReviewSubContainer,
      @NonNull TextViewSansBold prdamount, @NonNull ImageView productimage,
      @NonNull TextViewSans productname, @NonNull TextViewSans quantity,
      @NonNull TextViewSans removelink) {
    this.rootView = rootView;
    this.continueChkOutToSeePrice = continueChkOutToSeePrice;
    this.prdReviewSubContainer = prdReviewSubContainer;
    this.prdamount = prdamount;
    this.productimage = productimage;
    this.productname = productname;
    this.quantity = quantity;
    this.removelink = removelink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinicartProductContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinicartProductContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is attached on the next line only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.minicart_product_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinicartProductContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow a fixed order and stop at the first null; if both prdamount and removelink
      // are absent, only prdamount is reported.
      id = R.id.continue_chk_out_to_see_price;
      TextViewSans continueChkOutToSeePrice = rootView.findViewById(id);
      if (continueChkOutToSeePrice == null) {
        break missingId;
      }

      id = R.id.prdReviewSubContainer;
      LinearLayout prdReviewSubContainer = rootView.findViewById(id);
      if (prdReviewSubContainer == null) {
        break missingId;
      }

      id = R.id.prdamount;
      TextViewSansBold prdamount = rootView.findViewById(id);
      if (prdamount == null) {
        break missingId;
      }

      id = R.id.productimage;
      ImageView productimage = rootView.findViewById(id);
      if (productimage == null) {
        break missingId;
      }

      id = R.id.productname;
      TextViewSans productname = rootView.findViewById(id);
      if (productname == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextViewSans quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.removelink;
      TextViewSans removelink = rootView.findViewById(id);
      if (removelink == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups pass, so a missing child
      // is reported before a wrong root type.
      return new MinicartProductContainerBinding((RelativeLayout) rootView, continueChkOutToSeePrice,
          prdReviewSubContainer, prdamount, productimage, productname, quantity, removelink);
    }
    // id holds the ID whose lookup returned null, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
