/*
 * Binds the pdp_price_change_dialog layout, whose LinearLayout root must contain a CheckBoxNormal
 * with id dont_show_again. inflate creates the tree and passes its root to bind, which returns the
 * binding or throws when that checkbox is absent.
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
import com.android.sears.corenative.customviews.CheckBoxNormal;

public final class PdpPriceChangeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named in camel case while its id is dont_show_again, so a search by one name will
   * not find the other.
   */
  @NonNull
  public final CheckBoxNormal dontShowAgain;

  private PdpPriceChangeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxNormal dontShowAgain) {
    this.rootView = rootView;
    this.dontShowAgain = dontShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPriceChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPriceChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_price_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPriceChangeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById also checks the root itself. A view with this id but another class fails here
      // with ClassCastException rather than with the missing-view exception.
      CheckBoxNormal dontShowAgain = rootView.findViewById(R.id.dont_show_again);
      if (dontShowAgain == null) {
        id = R.id.dont_show_again;
        break missingId;
      }
      return new PdpPriceChangeDialogBinding((LinearLayout) rootView, dontShowAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
