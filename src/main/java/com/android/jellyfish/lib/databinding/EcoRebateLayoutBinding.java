/*
 * Binds the eco_rebate_layout, a LinearLayout root holding an image and a title text view. inflate
 * creates the tree and hands its root to bind. bind looks up the image first and then the title,
 * and either returns a binding holding both or throws. The public final fields give callers direct
 * access to the two views.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class EcoRebateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ecoRebateImg;

  @NonNull
  public final EnterpriseTextView ecoRebateTitle;

  private EcoRebateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ecoRebateImg,
      @NonNull EnterpriseTextView ecoRebateTitle) {
    this.rootView = rootView;
    this.ecoRebateImg = ecoRebateImg;
    this.ecoRebateTitle = ecoRebateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcoRebateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; the root is attached with addView
   * afterwards, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static EcoRebateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eco_rebate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, the message names eco_rebate_img, because the block exits on the
   * first failed check. If only the title is missing, it names eco_rebate_title.
   */
  @NonNull
  public static EcoRebateLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.eco_rebate_img;
      ImageView ecoRebateImg = rootView.findViewById(id);
      if (ecoRebateImg == null) {
        break missingId;
      }

      id = R.id.eco_rebate_title;
      EnterpriseTextView ecoRebateTitle = rootView.findViewById(id);
      if (ecoRebateTitle == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a wrong root type surfaces as ClassCastException
      // only once both children were found.
      return new EcoRebateLayoutBinding((LinearLayout) rootView, ecoRebateImg, ecoRebateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
