/*
 * Binds the subbundlle_product_top_layout, a RelativeLayout root with five required views: an icon
 * view, a container for review content, a product image, a product name text view and a
 * return-to-bundle button. The two inflate overloads differ only in whether a parent is supplied,
 * and both end in bind, which does every lookup. Each view is looked up by id in a fixed order,
 * and the first one missing aborts with a NullPointerException that names it, so every public
 * field of a returned binding is set.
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
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.MenuIconTextView;

public final class SubbundlleProductTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A MenuIconTextView, the customviews class, so the layout must declare that exact class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final MenuIconTextView arrowIcon;

  /**
   * Held as a plain LinearLayout; its children are not looked up here, so anything placed inside
   * it is managed by the caller.
   */
  @NonNull
  public final LinearLayout prdReviewSubContainer;

  @NonNull
  public final ImageView productimage;

  /**
   * Its type, TextViewSans, comes from the activity package rather than customviews, so the layout
   * element has to use that class.
   */
  @NonNull
  public final TextViewSans productname;

  @NonNull
  public final ButtonSansNormal returnToBundleTop;

  private SubbundlleProductTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuIconTextView arrowIcon, @NonNull LinearLayout prdReviewSubContainer,
      @NonNull ImageView productimage, @NonNull TextViewSans productname,
      @NonNull ButtonSansNormal returnToBundleTop) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.prdReviewSubContainer = prdReviewSubContainer;
    this.productimage = productimage;
    this.productname = productname;
    this.returnToBundleTop = returnToBundleTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubbundlleProductTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubbundlleProductTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that is done below so bind always sees this layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.subbundlle_product_top_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubbundlleProductTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run arrow_icon, prdReviewSubContainer, productimage, productname,
    // return_to_bundle_top; e.g. if only productname is absent, the first three succeed, id is
    // left at R.id.productname, and return_to_bundle_top is never searched.
    missingId: {
      id = R.id.arrow_icon;
      MenuIconTextView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.prdReviewSubContainer;
      LinearLayout prdReviewSubContainer = rootView.findViewById(id);
      if (prdReviewSubContainer == null) {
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

      id = R.id.return_to_bundle_top;
      ButtonSansNormal returnToBundleTop = rootView.findViewById(id);
      if (returnToBundleTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new SubbundlleProductTopLayoutBinding((RelativeLayout) rootView, arrowIcon,
          prdReviewSubContainer, productimage, productname, returnToBundleTop);
    }
    // id holds the lookup that broke the block, and getResourceName makes it readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
