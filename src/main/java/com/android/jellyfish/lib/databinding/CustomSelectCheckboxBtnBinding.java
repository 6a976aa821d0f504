/*
 * Binds the checkbox, check image and percent text of the custom_select_checkbox_btn layout, using
 * the caller's container as the binding root. inflate places the layout's contents directly inside
 * that parent and then binds the parent, so getRoot returns the caller's view. bind alone works on
 * any view that already contains the three ids, and throws naming the first one it cannot find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class CustomSelectCheckboxBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final EnterpriseTextView tvBtnPercent;

  private CustomSelectCheckboxBtnBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivCheck, @NonNull EnterpriseTextView tvBtnPercent) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivCheck = ivCheck;
    this.tvBtnPercent = tvBtnPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectCheckboxBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since this parent is both the inflation target and the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_select_checkbox_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomSelectCheckboxBtnBinding bind(@NonNull View rootView) {
    // Lookups go checkbox, then iv_check, then tv_btn_percent. The first missing id ends the
    // search and is reported by name below.
    int id;
    missingId: {
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        id = R.id.checkbox;
        break missingId;
      }

      ImageView ivCheck = rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
        id = R.id.iv_check;
        break missingId;
      }

      EnterpriseTextView tvBtnPercent = rootView.findViewById(R.id.tv_btn_percent);
      if (tvBtnPercent == null) {
        id = R.id.tv_btn_percent;
        break missingId;
      }

      return new CustomSelectCheckboxBtnBinding(rootView, checkbox, ivCheck, tvBtnPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
