/*
 * Binds a RelativeLayout-rooted item layout to its single required
 * CustomSelectCheckboxSquareButton, so each inflated row exposes that button directly. inflate
 * feeds bind, and bind throws if the button's id is not in the tree.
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
import com.android.sears.corenative.customviews.CustomSelectCheckboxSquareButton;

public final class L4CitipointsRecycleviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSelectCheckboxSquareButton btnSelect25;

  private L4CitipointsRecycleviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomSelectCheckboxSquareButton btnSelect25) {
    this.rootView = rootView;
    this.btnSelect25 = btnSelect25;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L4CitipointsRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L4CitipointsRecycleviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.l4_citipoints_recycleview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L4CitipointsRecycleviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With one lookup there is only one id the error message can ever name.
      id = R.id.btn_select_25;
      CustomSelectCheckboxSquareButton btnSelect25 = rootView.findViewById(id);
      if (btnSelect25 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException after
      // the button was found.
      return new L4CitipointsRecycleviewItemBinding((RelativeLayout) rootView, btnSelect25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
