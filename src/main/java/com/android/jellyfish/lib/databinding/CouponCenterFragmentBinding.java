/*
 * Binds the coupon center layout, whose root is a NestedScrollView, to typed references for eleven
 * child views found by id. The children are three LinearLayout sections, two buttons, a progress
 * bar, two include containers and three banner images. parentView is not looked up: it is the root
 * itself, so it and getRoot() return the same object. inflate builds the tree and passes it to
 * bind. bind checks each child in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;

public final class CouponCenterFragmentBinding implements ViewBinding {
  /**
   * The same object as parentView, since bind passes the root view for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout couponErrorTextLayout;

  @NonNull
  public final LinearLayout couponTracker;

  @NonNull
  public final LinearLayout dataArea;

  @NonNull
  public final ButtonSansBold instoreBtn;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final LinearLayout loginCouponInclude;

  @NonNull
  public final LinearLayout notLoginCouponInclude;

  @NonNull
  public final ButtonSansBold onlineBtn;

  /**
   * Set from the root view cast in bind rather than from an id lookup, so it can never be missing.
   */
  @NonNull
  public final NestedScrollView parentView;

  @NonNull
  public final ImageView promoFridayBanner;

  @NonNull
  public final ImageView searsHeroBanner;

  @NonNull
  public final ImageView specialCouponBanner;

  /**
   * Private; bind calls it only once every looked-up view is non-null and the root cast has
   * succeeded.
   */
  private CouponCenterFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout couponErrorTextLayout, @NonNull LinearLayout couponTracker,
      @NonNull LinearLayout dataArea, @NonNull ButtonSansBold instoreBtn,
      @NonNull ProgressBar loadingSpinner, @NonNull LinearLayout loginCouponInclude,
      @NonNull LinearLayout notLoginCouponInclude, @NonNull ButtonSansBold onlineBtn,
      @NonNull NestedScrollView parentView, @NonNull ImageView promoFridayBanner,
      @NonNull ImageView searsHeroBanner, @NonNull ImageView specialCouponBanner) {
    this.rootView = rootView;
    this.couponErrorTextLayout = couponErrorTextLayout;
    this.couponTracker = couponTracker;
    this.dataArea = dataArea;
    this.instoreBtn = instoreBtn;
    this.loadingSpinner = loadingSpinner;
    this.loginCouponInclude = loginCouponInclude;
    this.notLoginCouponInclude = notLoginCouponInclude;
    this.onlineBtn = onlineBtn;
    this.parentView = parentView;
    this.promoFridayBanner = promoFridayBanner;
    this.searsHeroBanner = searsHeroBanner;
    this.specialCouponBanner = specialCouponBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the NestedScrollView root that bind expects; a
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.coupon_center_fragment, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCenterFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if login_coupon_include is missing, the first five lookups succeed, the break
    // leaves id at R.id.login_coupon_include, and not_login_coupon_include, online_btn and the
    // three banners are not searched.
    missingId: {
      id = R.id.coupon_error_text_layout;
      LinearLayout couponErrorTextLayout = rootView.findViewById(id);
      if (couponErrorTextLayout == null) {
        break missingId;
      }

      id = R.id.coupon_tracker;
      LinearLayout couponTracker = rootView.findViewById(id);
      if (couponTracker == null) {
        break missingId;
      }

      id = R.id.dataArea;
      LinearLayout dataArea = rootView.findViewById(id);
      if (dataArea == null) {
        break missingId;
      }

      id = R.id.instore_btn;
      ButtonSansBold instoreBtn = rootView.findViewById(id);
      if (instoreBtn == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.login_coupon_include;
      LinearLayout loginCouponInclude = rootView.findViewById(id);
      if (loginCouponInclude == null) {
        break missingId;
      }

      id = R.id.not_login_coupon_include;
      LinearLayout notLoginCouponInclude = rootView.findViewById(id);
      if (notLoginCouponInclude == null) {
        break missingId;
      }

      id = R.id.online_btn;
      ButtonSansBold onlineBtn = rootView.findViewById(id);
      if (onlineBtn == null) {
        break missingId;
      }

      // Taken from the root without a lookup or null check. This cast runs after the first eight
      // children are found and before the banners, so a root that is not a NestedScrollView fails
      // here with ClassCastException.
      NestedScrollView parentView = (NestedScrollView) rootView;

      id = R.id.promo_friday_banner;
      ImageView promoFridayBanner = rootView.findViewById(id);
      if (promoFridayBanner == null) {
        break missingId;
      }

      id = R.id.sears_hero_banner;
      ImageView searsHeroBanner = rootView.findViewById(id);
      if (searsHeroBanner == null) {
        break missingId;
      }

      id = R.id.special_coupon_banner;
      ImageView specialCouponBanner = rootView.findViewById(id);
      if (specialCouponBanner == null) {
        break missingId;
      }

      // The cast repeats the one made for parentView, which has already succeeded by this point.
      return new CouponCenterFragmentBinding((NestedScrollView) rootView, couponErrorTextLayout,
          couponTracker, dataArea, instoreBtn, loadingSpinner, loginCouponInclude,
          notLoginCouponInclude, onlineBtn, parentView, promoFridayBanner, searsHeroBanner,
          specialCouponBanner);
    }
    // Reached only by a break, with id holding the first view not found; getResourceName turns it
    // into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
