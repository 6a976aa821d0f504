/*
 * Binds the softline variant dialog value layout, rooted in a LinearLayout, and exposes an
 * attribute name text, an attribute value text and a plain View, viewRightSeprator. The inflate
 * overloads inflate the layout and pass it to bind. bind resolves the three children by id in
 * order and throws, naming the first missing id, if any is absent.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class SoftlineVariantDialogValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular tvAttributeName;

  @NonNull
  public final TextViewSansBold tvProductAttributeValue;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewRightSeprator;

  private SoftlineVariantDialogValueBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular tvAttributeName,
      @NonNull TextViewSansBold tvProductAttributeValue, @NonNull View viewRightSeprator) {
    this.rootView = rootView;
    this.tvAttributeName = tvAttributeName;
    this.tvProductAttributeValue = tvProductAttributeValue;
    this.viewRightSeprator = viewRightSeprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftlineVariantDialogValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftlineVariantDialogValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.softline_variant_dialog_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftlineVariantDialogValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_attribute_name;
      TextViewOpenSansRegular tvAttributeName = rootView.findViewById(id);
      if (tvAttributeName == null) {
        break missingId;
      }

      // The soft variant dialog item layout uses this same id name, but here it must resolve to
      // the bold text view type; the lookup searches only this root's tree.
      id = R.id.tv_product_attribute_value;
      TextViewSansBold tvProductAttributeValue = rootView.findViewById(id);
      if (tvProductAttributeValue == null) {
        break missingId;
      }

      id = R.id.view_right_seprator;
      View viewRightSeprator = rootView.findViewById(id);
      if (viewRightSeprator == null) {
        break missingId;
      }

      return new SoftlineVariantDialogValueBinding((LinearLayout) rootView, tvAttributeName,
          tvProductAttributeValue, viewRightSeprator);
    }
    // Resolves the id to its resource entry name. For example, if both text views are found but
    // the separator is not, id equals R.id.view_right_seprator and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
