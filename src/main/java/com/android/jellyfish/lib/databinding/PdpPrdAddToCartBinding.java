/*
 * Holds typed references to the views of the pdp_prd_add_to_cart layout, so callers can reach them
 * without their own findViewById calls. Callers get an instance from an inflate overload, which
 * inflates the layout and hands its root to bind, or from bind on a view tree that already holds
 * the layout. bind looks up every child by resource id and passes only views it found to the
 * private constructor. As a result, every public field of a returned instance is non-null.
 * Instances keep no state beyond these final references.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * Each public field points at the child view with the matching id, resolved once in bind; the
 * references are final, so inflating the layout again needs a new binding.
 */
public final class PdpPrdAddToCartBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view given to it to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addToCartBtn;

  @NonNull
  public final Button btnDecrease;

  @NonNull
  public final Button btnIncrease;

  @NonNull
  public final MenuIconTextView cartFontIcon;

  @NonNull
  public final TextViewOpenSansRegular conditionsApplyPA;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextViewOpenSansRegular itemPriceLbl;

  @NonNull
  public final TextViewOpenSansRegular itemPriceVal;

  @NonNull
  public final LinearLayout paUIContainer;

  @NonNull
  public final TextViewOpenSansRegular protectAgreementLbl;

  @NonNull
  public final TextViewOpenSansRegular protectionAgreementVal;

  @NonNull
  public final EditText quantity;

  @NonNull
  public final LinearLayout quantityIncDec;

  @NonNull
  public final TextViewOpenSansRegular totalPriceVal;

  @NonNull
  public final TextViewSansBold tvAddToCart;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; each value is stored as passed.
   */
  private PdpPrdAddToCartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addToCartBtn,
      @NonNull Button btnDecrease, @NonNull Button btnIncrease,
      @NonNull MenuIconTextView cartFontIcon, @NonNull TextViewOpenSansRegular conditionsApplyPA,
      @NonNull View horizontalDivider, @NonNull TextViewOpenSansRegular itemPriceLbl,
      @NonNull TextViewOpenSansRegular itemPriceVal, @NonNull LinearLayout paUIContainer,
      @NonNull TextViewOpenSansRegular protectAgreementLbl,
      @NonNull TextViewOpenSansRegular protectionAgreementVal, @NonNull EditText quantity,
      @NonNull LinearLayout quantityIncDec, @NonNull TextViewOpenSansRegular totalPriceVal,
      @NonNull TextViewSansBold tvAddToCart) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.cartFontIcon = cartFontIcon;
    this.conditionsApplyPA = conditionsApplyPA;
    this.horizontalDivider = horizontalDivider;
    this.itemPriceLbl = itemPriceLbl;
    this.itemPriceVal = itemPriceVal;
    this.paUIContainer = paUIContainer;
    this.protectAgreementLbl = protectAgreementLbl;
    this.protectionAgreementVal = protectionAgreementVal;
    this.quantity = quantity;
    this.quantityIncDec = quantityIncDec;
    this.totalPriceVal = totalPriceVal;
    this.tvAddToCart = tvAddToCart;
  }

  /**
   * Returns the same LinearLayout that was passed to bind; when attachToParent was false, this is
   * the view the caller still has to add to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root from that container, even
   * when the root is not attached to it.
   */
  @NonNull
  public static PdpPrdAddToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: with true,
    // LayoutInflater.inflate returns the parent rather than the inflated root, and bind would then
    // search and cast the wrong view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.pdp_prd_add_to_cart, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdAddToCartBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so when a lookup fails and control breaks out of the block,
    // it names the missing view.
    int id;
    // Lookups run in field order and the first view not found ends the block, so later ids are not
    // checked; for example, if addToCartBtn is found but btn_decrease is not, the exception names
    // btn_decrease.
    missingId: {
      id = R.id.addToCartBtn;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so an id used twice in the layout binds to whichever occurrence is found first.
      LinearLayout addToCartBtn = rootView.findViewById(id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.btn_decrease;
      Button btnDecrease = rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      Button btnIncrease = rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.cart_font_icon;
      MenuIconTextView cartFontIcon = rootView.findViewById(id);
      if (cartFontIcon == null) {
        break missingId;
      }

      id = R.id.conditionsApplyPA;
      TextViewOpenSansRegular conditionsApplyPA = rootView.findViewById(id);
      if (conditionsApplyPA == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.itemPriceLbl;
      TextViewOpenSansRegular itemPriceLbl = rootView.findViewById(id);
      if (itemPriceLbl == null) {
        break missingId;
      }

      id = R.id.itemPriceVal;
      TextViewOpenSansRegular itemPriceVal = rootView.findViewById(id);
      if (itemPriceVal == null) {
        break missingId;
      }

      id = R.id.paUIContainer;
      LinearLayout paUIContainer = rootView.findViewById(id);
      if (paUIContainer == null) {
        break missingId;
      }

      id = R.id.protectAgreementLbl;
      TextViewOpenSansRegular protectAgreementLbl = rootView.findViewById(id);
      if (protectAgreementLbl == null) {
        break missingId;
      }

      id = R.id.protectionAgreementVal;
      TextViewOpenSansRegular protectionAgreementVal = rootView.findViewById(id);
      if (protectionAgreementVal == null) {
        break missingId;
      }

      id = R.id.quantity;
      EditText quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_inc_dec;
      LinearLayout quantityIncDec = rootView.findViewById(id);
      if (quantityIncDec == null) {
        break missingId;
      }

      id = R.id.totalPriceVal;
      TextViewOpenSansRegular totalPriceVal = rootView.findViewById(id);
      if (totalPriceVal == null) {
        break missingId;
      }

      id = R.id.tv_add_to_cart;
      TextViewSansBold tvAddToCart = rootView.findViewById(id);
      if (tvAddToCart == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast to LinearLayout only
      // here, after the children were found.
      return new PdpPrdAddToCartBinding((LinearLayout) rootView, addToCartBtn, btnDecrease,
          btnIncrease, cartFontIcon, conditionsApplyPA, horizontalDivider, itemPriceLbl,
          itemPriceVal, paUIContainer, protectAgreementLbl, protectionAgreementVal, quantity,
          quantityIncDec, totalPriceVal, tvAddToCart);
    }
    // Turns the numeric id into its resource name so the message identifies the view; throwing
    // here means no binding with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
