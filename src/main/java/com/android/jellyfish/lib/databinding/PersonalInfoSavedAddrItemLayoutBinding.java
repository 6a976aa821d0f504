/*
 * Wraps the saved address item layout, whose root is a RelativeLayout, exposing its edit link,
 * address name and address text views as typed fields. inflate inflates the layout and passes the
 * root to bind, which checks the three children in order and is the only caller of the private
 * constructor, so each instance holds all of them. A missing child raises a NullPointerException
 * naming its resource ID.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class PersonalInfoSavedAddrItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewTextViewSemiBold tvEditSavedAddress;

  @NonNull
  public final NewTextViewSemiBold tvSavedAddressName;

  @NonNull
  public final NewTextFieldNormal tvSavedAddressText;

  private PersonalInfoSavedAddrItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NewTextViewSemiBold tvEditSavedAddress,
      @NonNull NewTextViewSemiBold tvSavedAddressName,
      @NonNull NewTextFieldNormal tvSavedAddressText) {
    this.rootView = rootView;
    this.tvEditSavedAddress = tvEditSavedAddress;
    this.tvSavedAddressName = tvSavedAddressName;
    this.tvSavedAddressText = tvSavedAddressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoSavedAddrItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoSavedAddrItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and a true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.personal_info_saved_addr_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoSavedAddrItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_edit_saved_address;
      NewTextViewSemiBold tvEditSavedAddress = rootView.findViewById(id);
      if (tvEditSavedAddress == null) {
        break missingId;
      }

      id = R.id.tv_saved_address_name;
      NewTextViewSemiBold tvSavedAddressName = rootView.findViewById(id);
      if (tvSavedAddressName == null) {
        break missingId;
      }

      id = R.id.tv_saved_address_text;
      NewTextFieldNormal tvSavedAddressText = rootView.findViewById(id);
      if (tvSavedAddressText == null) {
        break missingId;
      }

      // This cast assumes a RelativeLayout root, unlike the LinearLayout roots of the other
      // layouts; a different root type throws ClassCastException.
      return new PersonalInfoSavedAddrItemLayoutBinding((RelativeLayout) rootView,
          tvEditSavedAddress, tvSavedAddressName, tvSavedAddressText);
    }
    // Only a break reaches this point, so id is the ID of the first child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
