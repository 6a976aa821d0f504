/*
 * Holds typed references to the views of the pdp_price_layout layout, whose root is a
 * RelativeLayout, in 38 public final child fields. inflate creates the view tree and hands its
 * root to bind. bind looks up every field's view by id in declaration order and passes them to the
 * private constructor only when all are found; the constructor just stores them. If any lookup
 * returns null, bind throws naming the first missing id, so a returned binding never has a null
 * field. The field references are final, so callers read them but cannot reassign them.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpPriceLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.Hot_Buy; the field keeps the capital H of that id but drops its underscore.
   */
  @NonNull
  public final LinearLayout HotBuy;

  @NonNull
  public final MenuIconTextView accArrow;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking bind;
   * the same holds for horizontalDivider1 and leasingDivider.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View horizontalDivider1;

  @NonNull
  public final TextViewSans itemConditionPriceText;

  @NonNull
  public final TextViewSans itemConditionSeeDetails;

  @NonNull
  public final TextViewSans itemConditionText;

  @NonNull
  public final LinearLayout itemConditionView;

  @NonNull
  public final LinearLayout leasingContainer;

  /**
   * Looked up by R.id.leasing_divider; like several other fields, its name is the camel-case form
   * of a snake_case id.
   */
  @NonNull
  public final View leasingDivider;

  @NonNull
  public final EnterpriseTextView leasingLabel;

  @NonNull
  public final EnterpriseTextView leasingText;

  /**
   * leftFrom and rightFrom are both TextViewSans and sit near leftPriceSection and
   * rightPriceSection in the constructor, where their order must be kept.
   */
  @NonNull
  public final TextViewSans leftFrom;

  @NonNull
  public final LinearLayout leftPriceSection;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Bound to R.id.map_message_container, while mapmessagetext below is bound to an id spelled
   * exactly like its field name.
   */
  @NonNull
  public final LinearLayout mapMessageContainer;

  @NonNull
  public final TextViewSansBold mapmessagetext;

  @NonNull
  public final TextViewSansBold mappingPrice;

  @NonNull
  public final LinearLayout membersPayContainer;

  @NonNull
  public final EnterpriseTextView membersPayPrice;

  @NonNull
  public final TextViewSans onSaleLbl;

  @NonNull
  public final TextViewSansBold onlineOnlyPrice;

  @NonNull
  public final LinearLayout pdpPriceLayout;

  @NonNull
  public final LinearLayout priceParentContainer;

  @NonNull
  public final LinearLayout priceSubContainer;

  /**
   * bind only checks that this ProgressBar exists and does not change its state.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextViewOpenSansRegular regularPrice;

  @NonNull
  public final TextViewSans rightFrom;

  @NonNull
  public final LinearLayout rightPriceSection;

  /**
   * rlCondition and rlPriceContainer are RelativeLayout children looked up by rl_condition and
   * rl_price_container. They are separate views from rootView, which is also a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlCondition;

  @NonNull
  public final RelativeLayout rlPriceContainer;

  @NonNull
  public final TextViewSansBold salePrice;

  @NonNull
  public final TextViewOpenSansRegular soldBy;

  /**
   * tvAboutPreorders and tvComingSoon use the ids tv_about_preorders and tv_coming_soon.
   */
  @NonNull
  public final NewTextFieldNormal tvAboutPreorders;

  @NonNull
  public final NewTextFieldNormal tvComingSoon;

  @NonNull
  public final TextViewSans tvPriceLabel;

  /**
   * Bound to R.id.txtView_see_cart, whose mixed case and underscores differ from the field name.
   */
  @NonNull
  public final EnterpriseTextView txtViewSeeCart;

  @NonNull
  public final TextViewSansBold youSave;

  /**
   * Private, so bind is the only way to get an instance. Arguments must come in field order. Many
   * neighbours share a type, such as the three TextViewSans item condition views, so swapping two
   * of them would compile and silently bind the wrong view.
   */
  private PdpPriceLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout HotBuy,
      @NonNull MenuIconTextView accArrow, @NonNull View horizontalDivider,
      @NonNull View horizontalDivider1, @NonNull TextViewSans itemConditionPriceText,
      @NonNull TextViewSans itemConditionSeeDetails, @NonNull TextViewSans itemConditionText,
      @NonNull LinearLayout itemConditionView, @NonNull LinearLayout leasingContainer,
      @NonNull View leasingDivider, @NonNull EnterpriseTextView leasingLabel,
      @NonNull EnterpriseTextView leasingText, @NonNull TextViewSans leftFrom,
      @NonNull LinearLayout leftPriceSection, @NonNull LinearLayout ll1,
      @NonNull LinearLayout mapMessageContainer, @NonNull TextViewSansBold mapmessagetext,
      @NonNull TextViewSansBold mappingPrice, @NonNull LinearLayout membersPayContainer,
      @NonNull EnterpriseTextView membersPayPrice, @NonNull TextViewSans onSaleLbl,
      @NonNull TextViewSansBold onlineOnlyPrice, @NonNull LinearLayout pdpPriceLayout,
      @NonNull LinearLayout priceParentContainer, @NonNull LinearLayout priceSubContainer,
      @NonNull ProgressBar progressBar2, @NonNull TextViewOpenSansRegular regularPrice,
      @NonNull TextViewSans rightFrom, @NonNull LinearLayout rightPriceSection,
      @NonNull RelativeLayout rlCondition, @NonNull RelativeLayout rlPriceContainer,
      @NonNull TextViewSansBold salePrice, @NonNull TextViewOpenSansRegular soldBy,
      @NonNull NewTextFieldNormal tvAboutPreorders, @NonNull NewTextFieldNormal tvComingSoon,
      @NonNull TextViewSans tvPriceLabel, @NonNull EnterpriseTextView txtViewSeeCart,
      @NonNull TextViewSansBold youSave) {
    this.rootView = rootView;
    this.HotBuy = HotBuy;
    this.accArrow = accArrow;
    this.horizontalDivider = horizontalDivider;
    this.horizontalDivider1 = horizontalDivider1;
    this.itemConditionPriceText = itemConditionPriceText;
    this.itemConditionSeeDetails = itemConditionSeeDetails;
    this.itemConditionText = itemConditionText;
    this.itemConditionView = itemConditionView;
    this.leasingContainer = leasingContainer;
    this.leasingDivider = leasingDivider;
    this.leasingLabel = leasingLabel;
    this.leasingText = leasingText;
    this.leftFrom = leftFrom;
    this.leftPriceSection = leftPriceSection;
    this.ll1 = ll1;
    this.mapMessageContainer = mapMessageContainer;
    this.mapmessagetext = mapmessagetext;
    this.mappingPrice = mappingPrice;
    this.membersPayContainer = membersPayContainer;
    this.membersPayPrice = membersPayPrice;
    this.onSaleLbl = onSaleLbl;
    this.onlineOnlyPrice = onlineOnlyPrice;
    this.pdpPriceLayout = pdpPriceLayout;
    this.priceParentContainer = priceParentContainer;
    this.priceSubContainer = priceSubContainer;
    this.progressBar2 = progressBar2;
    this.regularPrice = regularPrice;
    this.rightFrom = rightFrom;
    this.rightPriceSection = rightPriceSection;
    this.rlCondition = rlCondition;
    this.rlPriceContainer = rlPriceContainer;
    this.salePrice = salePrice;
    this.soldBy = soldBy;
    this.tvAboutPreorders = tvAboutPreorders;
    this.tvComingSoon = tvComingSoon;
    this.tvPriceLabel = tvPriceLabel;
    this.txtViewSeeCart = txtViewSeeCart;
    this.youSave = youSave;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use it without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params. A
    // caller that later adds the root to a container gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that match parent, while
    // still returning the layout's RelativeLayout root instead of parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.pdp_price_layout, parent, false);
    // parent.addView is called only here, so passing attachToParent as true requires a non-null
    // parent, and the view joins it as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPriceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step below finds one view and stops at the first null. For example, if both
    // leasing_label and sold_by are absent, the block is left at leasing_label, which is checked
    // earlier, and sold_by is never looked up.
    missingId: {
      // findViewById searches rootView and its descendants and casts to the variable's type. A
      // view with the right id but a different class therefore throws ClassCastException here, not
      // the missing-view exception.
      LinearLayout HotBuy = rootView.findViewById(R.id.Hot_Buy);
      if (HotBuy == null) {
        id = R.id.Hot_Buy;
        break missingId;
      }
      MenuIconTextView accArrow = rootView.findViewById(R.id.accArrow);
      if (accArrow == null) {
        id = R.id.accArrow;
        break missingId;
      }
      View horizontalDivider = rootView.findViewById(R.id.horizontalDivider);
      if (horizontalDivider == null) {
        id = R.id.horizontalDivider;
        break missingId;
      }
      View horizontalDivider1 = rootView.findViewById(R.id.horizontalDivider1);
      if (horizontalDivider1 == null) {
        id = R.id.horizontalDivider1;
        break missingId;
      }
      // The three itemCondition TextViewSans lookups must stay matched to their own ids. All three
      // share a type, so a mix-up would not be caught by the cast.
      TextViewSans itemConditionPriceText = rootView.findViewById(R.id.itemConditionPriceText);
      if (itemConditionPriceText == null) {
        id = R.id.itemConditionPriceText;
        break missingId;
      }
      TextViewSans itemConditionSeeDetails = rootView.findViewById(R.id.itemConditionSeeDetails);
      if (itemConditionSeeDetails == null) {
        id = R.id.itemConditionSeeDetails;
        break missingId;
      }
      TextViewSans itemConditionText = rootView.findViewById(R.id.itemConditionText);
      if (itemConditionText == null) {
        id = R.id.itemConditionText;
        break missingId;
      }
      LinearLayout itemConditionView = rootView.findViewById(R.id.itemConditionView);
      if (itemConditionView == null) {
        id = R.id.itemConditionView;
        break missingId;
      }
      LinearLayout leasingContainer = rootView.findViewById(R.id.leasingContainer);
      if (leasingContainer == null) {
        id = R.id.leasingContainer;
        break missingId;
      }
      View leasingDivider = rootView.findViewById(R.id.leasing_divider);
      if (leasingDivider == null) {
        id = R.id.leasing_divider;
        break missingId;
      }
      EnterpriseTextView leasingLabel = rootView.findViewById(R.id.leasing_label);
      if (leasingLabel == null) {
        id = R.id.leasing_label;
        break missingId;
      }
      EnterpriseTextView leasingText = rootView.findViewById(R.id.leasing_text);
      if (leasingText == null) {
        id = R.id.leasing_text;
        break missingId;
      }
      TextViewSans leftFrom = rootView.findViewById(R.id.leftFrom);
      if (leftFrom == null) {
        id = R.id.leftFrom;
        break missingId;
      }
      LinearLayout leftPriceSection = rootView.findViewById(R.id.leftPriceSection);
      if (leftPriceSection == null) {
        id = R.id.leftPriceSection;
        break missingId;
      }
      LinearLayout ll1 = rootView.findViewById(R.id.ll1);
      if (ll1 == null) {
        id = R.id.ll1;
        break missingId;
      }
      LinearLayout mapMessageContainer = rootView.findViewById(R.id.map_message_container);
      if (mapMessageContainer == null) {
        id = R.id.map_message_container;
        break missingId;
      }
      TextViewSansBold mapmessagetext = rootView.findViewById(R.id.mapmessagetext);
      if (mapmessagetext == null) {
        id = R.id.mapmessagetext;
        break missingId;
      }
      // mappingPrice and mapmessagetext are both TextViewSansBold; only the id passed to
      // findViewById tells them apart.
      TextViewSansBold mappingPrice = rootView.findViewById(R.id.mappingPrice);
      if (mappingPrice == null) {
        id = R.id.mappingPrice;
        break missingId;
      }
      LinearLayout membersPayContainer = rootView.findViewById(R.id.membersPayContainer);
      if (membersPayContainer == null) {
        id = R.id.membersPayContainer;
        break missingId;
      }
      EnterpriseTextView membersPayPrice = rootView.findViewById(R.id.membersPayPrice);
      if (membersPayPrice == null) {
        id = R.id.membersPayPrice;
        break missingId;
      }
      TextViewSans onSaleLbl = rootView.findViewById(R.id.onSaleLbl);
      if (onSaleLbl == null) {
        id = R.id.onSaleLbl;
        break missingId;
      }
      TextViewSansBold onlineOnlyPrice = rootView.findViewById(R.id.onlineOnlyPrice);
      if (onlineOnlyPrice == null) {
        id = R.id.onlineOnlyPrice;
        break missingId;
      }
      LinearLayout pdpPriceLayout = rootView.findViewById(R.id.pdpPriceLayout);
      if (pdpPriceLayout == null) {
        id = R.id.pdpPriceLayout;
        break missingId;
      }
      LinearLayout priceParentContainer = rootView.findViewById(R.id.priceParentContainer);
      if (priceParentContainer == null) {
        id = R.id.priceParentContainer;
        break missingId;
      }
      LinearLayout priceSubContainer = rootView.findViewById(R.id.priceSubContainer);
      if (priceSubContainer == null) {
        id = R.id.priceSubContainer;
        break missingId;
      }
      // Any view other than a ProgressBar under progressBar2 fails the cast on this line.
      ProgressBar progressBar2 = rootView.findViewById(R.id.progressBar2);
      if (progressBar2 == null) {
        id = R.id.progressBar2;
        break missingId;
      }
      TextViewOpenSansRegular regularPrice = rootView.findViewById(R.id.regularPrice);
      if (regularPrice == null) {
        id = R.id.regularPrice;
        break missingId;
      }
      TextViewSans rightFrom = rootView.findViewById(R.id.rightFrom);
      if (rightFrom == null) {
        id = R.id.rightFrom;
        break missingId;
      }
      LinearLayout rightPriceSection = rootView.findViewById(R.id.rightPriceSection);
      if (rightPriceSection == null) {
        id = R.id.rightPriceSection;
        break missingId;
      }
      RelativeLayout rlCondition = rootView.findViewById(R.id.rl_condition);
      if (rlCondition == null) {
        id = R.id.rl_condition;
        break missingId;
      }
      RelativeLayout rlPriceContainer = rootView.findViewById(R.id.rl_price_container);
      if (rlPriceContainer == null) {
        id = R.id.rl_price_container;
        break missingId;
      }
      TextViewSansBold salePrice = rootView.findViewById(R.id.salePrice);
      if (salePrice == null) {
        id = R.id.salePrice;
        break missingId;
      }
      // Each check names the id twice, once in the lookup and once in the assignment to id. Both
      // must change together, or the message would name a different view from the one that was
      // missing.
      TextViewOpenSansRegular soldBy = rootView.findViewById(R.id.sold_by);
      if (soldBy == null) {
        id = R.id.sold_by;
        break missingId;
      }
      NewTextFieldNormal tvAboutPreorders = rootView.findViewById(R.id.tv_about_preorders);
      if (tvAboutPreorders == null) {
        id = R.id.tv_about_preorders;
        break missingId;
      }
      NewTextFieldNormal tvComingSoon = rootView.findViewById(R.id.tv_coming_soon);
      if (tvComingSoon == null) {
        id = R.id.tv_coming_soon;
        break missingId;
      }
      TextViewSans tvPriceLabel = rootView.findViewById(R.id.tvPriceLabel);
      if (tvPriceLabel == null) {
        id = R.id.tvPriceLabel;
        break missingId;
      }
      EnterpriseTextView txtViewSeeCart = rootView.findViewById(R.id.txtView_see_cart);
      if (txtViewSeeCart == null) {
        id = R.id.txtView_see_cart;
        break missingId;
      }
      TextViewSansBold youSave = rootView.findViewById(R.id.youSave);
      if (youSave == null) {
        id = R.id.youSave;
        break missingId;
      }
      // The cast to RelativeLayout runs only after all 38 lookups succeed, so a missing child is
      // reported before a root of the wrong class, which would throw ClassCastException.
      return new PdpPriceLayoutBinding((RelativeLayout) rootView, HotBuy, accArrow,
          horizontalDivider, horizontalDivider1, itemConditionPriceText, itemConditionSeeDetails,
          itemConditionText, itemConditionView, leasingContainer, leasingDivider, leasingLabel,
          leasingText, leftFrom, leftPriceSection, ll1, mapMessageContainer, mapmessagetext,
          mappingPrice, membersPayContainer, membersPayPrice, onSaleLbl, onlineOnlyPrice,
          pdpPriceLayout, priceParentContainer, priceSubContainer, progressBar2, regularPrice,
          rightFrom, rightPriceSection, rlCondition, rlPriceContainer, salePrice, soldBy,
          tvAboutPreorders, tvComingSoon, tvPriceLabel, txtViewSeeCart, youSave);
    }
    // id holds the first missing view's id here. getResourceName gives its package:type/entry
    // name, for example one ending in id/youSave when that was the only lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id, so after fixing the layout, a rerun may
    // report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
