/*
 * Binds compare_product_detail_item_text_view: a LinearLayout root with two TextViews, a
 * LinearLayout and a separator View. The inflate overloads create the tree and pass it to bind,
 * which looks up attr_header, attr_value, spec_text_container_right and vw_bottom_separator in
 * that order. Only a full set of non-null views reaches the private constructor, so each public
 * field is non-null and fixed for the binding's lifetime.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class CompareProductDetailItemTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attrHeader;

  @NonNull
  public final TextView attrValue;

  @NonNull
  public final LinearLayout specTextContainerRight;

  /**
   * Held as a plain View; bind accepts any view type carrying the vw_bottom_separator id.
   */
  @NonNull
  public final View vwBottomSeparator;

  private CompareProductDetailItemTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attrHeader, @NonNull TextView attrValue,
      @NonNull LinearLayout specTextContainerRight, @NonNull View vwBottomSeparator) {
    this.rootView = rootView;
    this.attrHeader = attrHeader;
    this.attrValue = attrValue;
    this.specTextContainerRight = specTextContainerRight;
    this.vwBottomSeparator = vwBottomSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareProductDetailItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductDetailItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout params; attachment is
    // left to the addView below.
    View root = inflater.inflate(R.layout.compare_product_detail_item_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareProductDetailItemTextViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource named in the error below.
    int id;
    missingId: {
      id = R.id.attr_header;
      TextView attrHeader = rootView.findViewById(id);
      if (attrHeader == null) {
        break missingId;
      }

      id = R.id.attr_value;
      TextView attrValue = rootView.findViewById(id);
      if (attrValue == null) {
        break missingId;
      }

      id = R.id.spec_text_container_right;
      LinearLayout specTextContainerRight = rootView.findViewById(id);
      if (specTextContainerRight == null) {
        break missingId;
      }

      id = R.id.vw_bottom_separator;
      View vwBottomSeparator = rootView.findViewById(id);
      if (vwBottomSeparator == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast requires a LinearLayout.
      return new CompareProductDetailItemTextViewBinding((LinearLayout) rootView, attrHeader,
          attrValue, specTextContainerRight, vwBottomSeparator);
    }
    // Example: a tree with attr_header but no attr_value yields a message naming attr_value, and
    // the last two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
