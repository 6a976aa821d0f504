/*
 * Binds pdp_mini_cart_pp_checkbox, a LinearLayout holding the mini_cart_checkbox check box and the
 * pptext text view. inflate creates the tree, and bind resolves both children in that order. It
 * stops at the first absent one with a NullPointerException that carries its resource name; on
 * success both fields are non-null.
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
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.CheckBoxOpenSansNormal;

public final class PdpMiniCartPpCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxOpenSansNormal miniCartCheckbox;

  @NonNull
  public final TextViewSans pptext;

  private PdpMiniCartPpCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxOpenSansNormal miniCartCheckbox, @NonNull TextViewSans pptext) {
    this.rootView = rootView;
    this.miniCartCheckbox = miniCartCheckbox;
    this.pptext = pptext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMiniCartPpCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMiniCartPpCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only yields layout params fitted to it; the explicit addView keeps the
    // attach optional.
    View root = inflater.inflate(R.layout.pdp_mini_cart_pp_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMiniCartPpCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path below instead of
    // throwing once per view.
    missingId: {
      id = R.id.mini_cart_checkbox;
      CheckBoxOpenSansNormal miniCartCheckbox = rootView.findViewById(id);
      if (miniCartCheckbox == null) {
        break missingId;
      }

      // Reached only when mini_cart_checkbox was found, so if both views are missing the message
      // names mini_cart_checkbox.
      id = R.id.pptext;
      TextViewSans pptext = rootView.findViewById(id);
      if (pptext == null) {
        break missingId;
      }

      // Construction happens only after both lookups succeed, so a partial binding is never
      // returned.
      return new PdpMiniCartPpCheckboxBinding((LinearLayout) rootView, miniCartCheckbox, pptext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
