/*
 * Binds a highlight entry laid out in a LinearLayout, giving typed access to a description, an
 * image and a bold title. Either inflate method builds the view tree and passes it to bind, which
 * looks up the three children in turn. A full set yields a new binding, and the first absent id
 * yields a NullPointerException naming it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpProductHighlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans prdHighLightDesc;

  @NonNull
  public final ImageView prdHighlightImg;

  @NonNull
  public final TextViewSansBold prdHighlightTitle;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null views.
   */
  private PdpProductHighlightsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSans prdHighLightDesc, @NonNull ImageView prdHighlightImg,
      @NonNull TextViewSansBold prdHighlightTitle) {
    this.rootView = rootView;
    this.prdHighLightDesc = prdHighLightDesc;
    this.prdHighlightImg = prdHighlightImg;
    this.prdHighlightTitle = prdHighlightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpProductHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProductHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_product_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProductHighlightsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The three lookups run in this order. Example: if prdHighlightImg is missing, the error
      // names it even when prdHighlightTitle is missing too, because the block is left before the
      // title is searched.
      id = R.id.prdHighLightDesc;
      TextViewSans prdHighLightDesc = rootView.findViewById(id);
      if (prdHighLightDesc == null) {
        break missingId;
      }

      id = R.id.prdHighlightImg;
      ImageView prdHighlightImg = rootView.findViewById(id);
      if (prdHighlightImg == null) {
        break missingId;
      }

      id = R.id.prdHighlightTitle;
      TextViewSansBold prdHighlightTitle = rootView.findViewById(id);
      if (prdHighlightTitle == null) {
        break missingId;
      }

      return new PdpProductHighlightsBinding((LinearLayout) rootView, prdHighLightDesc,
          prdHighlightImg, prdHighlightTitle);
    }
    // getResourceName can itself throw Resources.NotFoundException for an id that has no name in
    // the loaded resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
