/*
 * Wraps the pdp_prd_specs_detail_item layout, whose root is a LinearLayout, in an object with a
 * typed field for its one required TextViewSans child. inflate builds the view tree and hands its
 * root to bind. bind finds the child by id and throws if it is absent, so a returned binding never
 * holds a null view.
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

public final class PdpPrdSpecsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans prdSpecDetailName;

  private PdpPrdSpecsDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSans prdSpecDetailName) {
    this.rootView = rootView;
    this.prdSpecDetailName = prdSpecDetailName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdSpecsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPrdSpecsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params. The false makes inflate
    // return the layout's own root instead of parent, which is the view bind needs; attaching is
    // then done by addView.
    View root = inflater.inflate(R.layout.pdp_prd_specs_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdSpecsDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextViewSans prdSpecDetailName = rootView.findViewById(R.id.prdSpecDetailName);
      if (prdSpecDetailName == null) {
        id = R.id.prdSpecDetailName;
        break missingId;
      }
      // The cast runs only after the lookup succeeds, so a missing child is reported before a root
      // that is not a LinearLayout.
      return new PdpPrdSpecsDetailItemBinding((LinearLayout) rootView, prdSpecDetailName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
