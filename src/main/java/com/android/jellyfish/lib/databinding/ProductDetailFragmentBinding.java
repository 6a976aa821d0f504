/*
 * Binds the layout R.layout.product_detail_fragment, whose root is a RelativeLayout: inflate
 * builds the tree, bind requires six children by id, and the private constructor keeps them in
 * final fields. getRoot returns that RelativeLayout typed as such.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * Holds references only; all six child fields and the root are set once and stay non-null.
 */
public final class ProductDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSansBold actionableTextInAnim;

  @NonNull
  public final MenuIconTextView icon;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextViewSansBold moveConfirmAnim;

  @NonNull
  public final LinearLayout moveConfirmAnimLayout;

  @NonNull
  public final NestedScrollView nestedscrollview;

  /**
   * Two parameters are TextViewSansBold and two are LinearLayout, so the order in bind's call must
   * match this list exactly.
   */
  private ProductDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSansBold actionableTextInAnim, @NonNull MenuIconTextView icon,
      @NonNull LinearLayout llMainLayout, @NonNull TextViewSansBold moveConfirmAnim,
      @NonNull LinearLayout moveConfirmAnimLayout, @NonNull NestedScrollView nestedscrollview) {
    this.rootView = rootView;
    this.actionableTextInAnim = actionableTextInAnim;
    this.icon = icon;
    this.llMainLayout = llMainLayout;
    this.moveConfirmAnim = moveConfirmAnim;
    this.moveConfirmAnimLayout = moveConfirmAnimLayout;
    this.nestedscrollview = nestedscrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back rather than parent; a non-null parent still
    // supplies LayoutParams, and attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.product_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first missing view;
    // reaching the return means all six were found.
    missingId: {
      id = R.id.actionable_text_in_anim;
      TextViewSansBold actionableTextInAnim = rootView.findViewById(id);
      if (actionableTextInAnim == null) {
        break missingId;
      }

      // R.id.icon must be a MenuIconTextView here; if a child with this id has another class, the
      // cast throws ClassCastException.
      id = R.id.icon;
      MenuIconTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = rootView.findViewById(id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim;
      TextViewSansBold moveConfirmAnim = rootView.findViewById(id);
      if (moveConfirmAnim == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim_layout;
      LinearLayout moveConfirmAnimLayout = rootView.findViewById(id);
      if (moveConfirmAnimLayout == null) {
        break missingId;
      }

      id = R.id.nestedscrollview;
      NestedScrollView nestedscrollview = rootView.findViewById(id);
      if (nestedscrollview == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a RelativeLayout fails with
      // ClassCastException after all lookups succeed.
      return new ProductDetailFragmentBinding((RelativeLayout) rootView, actionableTextInAnim, icon,
          llMainLayout, moveConfirmAnim, moveConfirmAnimLayout, nestedscrollview);
    }
    // For example, without move_confirm_anim_layout the message ends in
    // id/move_confirm_anim_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
