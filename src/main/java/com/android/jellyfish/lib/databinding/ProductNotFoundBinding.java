/*
 * Gives typed access to the product_not_found layout: a LinearLayout root holding one
 * ButtonSansBold and two styled text views. The inflate overloads build the tree and delegate to
 * bind, which checks each ID in turn and stops at the first one it cannot find.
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
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class ProductNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansBold contiueShopping;

  @NonNull
  public final TextViewOpenSansRegular productNotAvailableContent;

  @NonNull
  public final TextViewSansLight tvHeader;

  private ProductNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansBold contiueShopping,
      @NonNull TextViewOpenSansRegular productNotAvailableContent,
      @NonNull TextViewSansLight tvHeader) {
    this.rootView = rootView;
    this.contiueShopping = contiueShopping;
    this.productNotAvailableContent = productNotAvailableContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, so the root's XML
    // layout_ attributes are dropped and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the single throw
    // below, so the error code is not repeated once per view.
    missingId: {
      id = R.id.contiue_shopping;
      ButtonSansBold contiueShopping = rootView.findViewById(id);
      if (contiueShopping == null) {
        break missingId;
      }

      id = R.id.product_not_available_content;
      TextViewOpenSansRegular productNotAvailableContent = rootView.findViewById(id);
      if (productNotAvailableContent == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewSansLight tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Lookups run in the order contiue_shopping, product_not_available_content, tv_header, so if
      // both text views are missing the message names only product_not_available_content.
      return new ProductNotFoundBinding((LinearLayout) rootView, contiueShopping,
          productNotAvailableContent, tvHeader);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
