/*
 * Holds the views of minicart_layout, a LinearLayout root with a top bar, back button, scroll
 * view, totals texts, a selected-item container and three included sub-layouts. inflate builds the
 * tree and passes it to bind, which checks twelve IDs in a fixed order and stops at the first one
 * not found. For each of the three included sub-layouts, bind finds its root by ID and immediately
 * wraps it in that layout's own binding, so callers reach those views through nested binding
 * objects instead of plain views. An instance is built only after every lookup and nested bind has
 * succeeded.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class MinicartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans backBtn;

  @NonNull
  public final TextView continuetocartBtn;

  /**
   * Declared as plain View, so any view class at line1 passes the lookup.
   */
  @NonNull
  public final View line1;

  /**
   * A nested binding rather than a view; the sub-layout's own children are read through this
   * object's fields.
   */
  @NonNull
  public final PdpMiniCartProtectionAgreementBinding protectionAgreementContainer;

  @NonNull
  public final PdpMiniCartProtectionPlanContainerBinding protectionPlanContainer;

  @NonNull
  public final PdpMiniCartSmartPlanContainerBinding protectionSmartplanContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout selectedPaContainer;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextViewSans totalamounttext;

  @NonNull
  public final TextViewSans totalitemtext;

  @NonNull
  public final TextViewSans tvSelectedPa;

  /**
   * The constructor is private, so instances come only from bind, which gives it the nested
   * bindings already built.
   */
  private MinicartLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextViewSans backBtn,
      @NonNull TextView continuetocartBtn, @NonNull View line1,
      @NonNull PdpMiniCartProtectionAgreementBinding protectionAgreementContainer,
      @NonNull PdpMiniCartProtectionPlanContainerBinding protectionPlanContainer,
      @NonNull PdpMiniCartSmartPlanContainerBinding protectionSmartplanContainer,
      @NonNull ScrollView scrollView, @NonNull LinearLayout selectedPaContainer,
      @NonNull RelativeLayout topBar, @NonNull TextViewSans totalamounttext,
      @NonNull TextViewSans totalitemtext, @NonNull TextViewSans tvSelectedPa) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.continuetocartBtn = continuetocartBtn;
    this.line1 = line1;
    this.protectionAgreementContainer = protectionAgreementContainer;
    this.protectionPlanContainer = protectionPlanContainer;
    this.protectionSmartplanContainer = protectionSmartplanContainer;
    this.scrollView = scrollView;
    this.selectedPaContainer = selectedPaContainer;
    this.topBar = topBar;
    this.totalamounttext = totalamounttext;
    this.totalitemtext = totalitemtext;
    this.tvSelectedPa = tvSelectedPa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinicartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinicartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added on the next line only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.minicart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinicartLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_btn;
      TextViewSans backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.continuetocart_btn;
      TextView continuetocartBtn = rootView.findViewById(id);
      if (continuetocartBtn == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // For an included sub-layout the view at this ID is found as a plain View and then passed to
      // that layout's bind, which wraps that subtree on its own.
      id = R.id.protection_agreement_container;
      View protectionAgreementContainer = rootView.findViewById(id);
      if (protectionAgreementContainer == null) {
        break missingId;
      }
      // The nested bind runs right away, before later IDs such as scroll_view are checked, so any
      // failure it raises comes before later views are checked.
      PdpMiniCartProtectionAgreementBinding binding_protectionAgreementContainer = PdpMiniCartProtectionAgreementBinding.bind(protectionAgreementContainer);

      id = R.id.protection_plan_container;
      View protectionPlanContainer = rootView.findViewById(id);
      if (protectionPlanContainer == null) {
        break missingId;
      }
      // Built from protectionPlanContainer rather than rootView, so this nested binding covers
      // only that subtree.
      PdpMiniCartProtectionPlanContainerBinding binding_protectionPlanContainer = PdpMiniCartProtectionPlanContainerBinding.bind(protectionPlanContainer);

      id = R.id.protection_smartplan_container;
      View protectionSmartplanContainer = rootView.findViewById(id);
      if (protectionSmartplanContainer == null) {
        break missingId;
      }
      // The last of the three nested bindings; the remaining lookups are plain views.
      PdpMiniCartSmartPlanContainerBinding binding_protectionSmartplanContainer = PdpMiniCartSmartPlanContainerBinding.bind(protectionSmartplanContainer);

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_pa_container;
      LinearLayout selectedPaContainer = rootView.findViewById(id);
      if (selectedPaContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.totalamounttext;
      TextViewSans totalamounttext = rootView.findViewById(id);
      if (totalamounttext == null) {
        break missingId;
      }

      id = R.id.totalitemtext;
      TextViewSans totalitemtext = rootView.findViewById(id);
      if (totalitemtext == null) {
        break missingId;
      }

      id = R.id.tv_selected_pa;
      TextViewSans tvSelectedPa = rootView.findViewById(id);
      if (tvSelectedPa == null) {
        break missingId;
      }

      // The constructor gets the nested binding objects, not the raw included views, and the root
      // is cast to LinearLayout only after all twelve checks pass.
      return new MinicartLayoutBinding((LinearLayout) rootView, backBtn, continuetocartBtn, line1,
          binding_protectionAgreementContainer, binding_protectionPlanContainer,
          binding_protectionSmartplanContainer, scrollView, selectedPaContainer, topBar,
          totalamounttext, totalitemtext, tvSelectedPa);
    }
    // id holds the first ID whose lookup returned null; for example, if totalitemtext is absent
    // but totalamounttext was found, id is R.id.totalitemtext here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
