/*
 * Binds the checkbox, check image and title text of the custom_select_btn layout to an existing
 * container rather than to a root of its own. inflate adds the layout's contents straight into the
 * caller's parent and then binds that parent, so getRoot returns the container the caller
 * supplied. bind can also be used alone on any view that already holds the three ids.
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

public final class CustomSelectBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final EnterpriseTextView tvBtnTitle;

  private CustomSelectBtnBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivCheck, @NonNull EnterpriseTextView tvBtnTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivCheck = ivCheck;
    this.tvBtnTitle = tvBtnTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is always inflated into it. This check makes a
    // null parent fail with a plain message before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is given
    // parent rather than a returned child.
    inflater.inflate(R.layout.custom_select_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomSelectBtnBinding bind(@NonNull View rootView) {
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

      EnterpriseTextView tvBtnTitle = rootView.findViewById(R.id.tv_btn_title);
      if (tvBtnTitle == null) {
        id = R.id.tv_btn_title;
        break missingId;
      }

      return new CustomSelectBtnBinding(rootView, checkbox, ivCheck, tvBtnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
