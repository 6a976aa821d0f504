/*
 * Binds one pdp_measure_first_specs_detail_item layout, a LinearLayout row holding a spec name
 * text and a bold spec value text. inflate creates one row and passes it to bind. bind reuses the
 * root as mainLinearLayout, looks up the two text views, and throws if either is missing.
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
import com.android.sears.corenative.customviews.TextViewOpenSansBold;

public final class PdpMeasureFirstSpecsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final TextViewSans prdSpecDetailName;

  @NonNull
  public final TextViewOpenSansBold prdSpecValue;

  private PdpMeasureFirstSpecsDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLinearLayout, @NonNull TextViewSans prdSpecDetailName,
      @NonNull TextViewOpenSansBold prdSpecValue) {
    this.rootView = rootView;
    this.mainLinearLayout = mainLinearLayout;
    this.prdSpecDetailName = prdSpecDetailName;
    this.prdSpecValue = prdSpecValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMeasureFirstSpecsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMeasureFirstSpecsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; addView does so on request, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pdp_measure_first_specs_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMeasureFirstSpecsDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so this step cannot break out of the block; a root
      // that is not a LinearLayout throws ClassCastException at once, before any id is assigned.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      // prdSpecDetailName is checked before prdSpecValue; id is updated first, so a break reports
      // whichever of the two is found missing first.
      id = R.id.prdSpecDetailName;
      TextViewSans prdSpecDetailName = rootView.findViewById(id);
      if (prdSpecDetailName == null) {
        break missingId;
      }

      id = R.id.prdSpecValue;
      TextViewOpenSansBold prdSpecValue = rootView.findViewById(id);
      if (prdSpecValue == null) {
        break missingId;
      }

      return new PdpMeasureFirstSpecsDetailItemBinding((LinearLayout) rootView, mainLinearLayout,
          prdSpecDetailName, prdSpecValue);
    }
    // Reached only through a break; the stored id is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
