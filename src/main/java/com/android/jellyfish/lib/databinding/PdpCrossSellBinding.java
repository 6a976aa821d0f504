/*
 * Binds the views of the pdp_cross_sell layout: inflate builds the tree under a RelativeLayout
 * root and passes it to bind. bind finds an add-to-cart Button, a LinearLayout, a RecyclerView and
 * a bold header text view, then returns them with the root. bind can also be used on its own with
 * a root inflated elsewhere. Lookups run in the order btn_add_to_cart, ll_add_to_cart,
 * recyclerView, tv_header, and the first missing id ends bind with a NullPointerException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpCrossSellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final LinearLayout llAddToCart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up with R.id.tv_header, the same id name PdpBundleGroupItemBinding casts to
   * TextViewOpenSansRegular; here the cast is to TextViewSansBold.
   */
  @NonNull
  public final TextViewSansBold tvHeader;

  private PdpCrossSellBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddToCart,
      @NonNull LinearLayout llAddToCart, @NonNull RecyclerView recyclerView,
      @NonNull TextViewSansBold tvHeader) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.llAddToCart = llAddToCart;
    this.recyclerView = recyclerView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpCrossSellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpCrossSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root gets its layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_cross_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpCrossSellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the id just searched, skipping the return.
    missingId: {
      id = R.id.btn_add_to_cart;
      // A view with this id that is not a Button throws ClassCastException rather than the
      // missing-view error.
      Button btnAddToCart = (Button) rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.ll_add_to_cart;
      LinearLayout llAddToCart = (LinearLayout) rootView.findViewById(id);
      if (llAddToCart == null) {
        break missingId;
      }

      // This id is written in camel case while the other ids in this method use underscores, and
      // the lookup uses it exactly as declared.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewSansBold tvHeader = (TextViewSansBold) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children have been found.
      return new PdpCrossSellBinding((RelativeLayout) rootView, btnAddToCart, llAddToCart,
          recyclerView, tvHeader);
    }
    // Example: without ll_add_to_cart, btn_add_to_cart was already found, so id is
    // R.id.ll_add_to_cart and the message ends with id/ll_add_to_cart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
