/*
 * Binds the two children of the pdp_prd_compare_view_builder_old layout, an ImageView and an
 * EnterpriseTextView, to final fields. inflate inflates the layout and passes its root to bind.
 * bind looks up both ids and throws, naming the first one it cannot find.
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

public final class PdpPrdCompareViewBuilderOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView compareImg1;

  @NonNull
  public final EnterpriseTextView compareText;

  private PdpPrdCompareViewBuilderOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView compareImg1, @NonNull EnterpriseTextView compareText) {
    this.rootView = rootView;
    this.compareImg1 = compareImg1;
    this.compareText = compareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdCompareViewBuilderOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPrdCompareViewBuilderOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind; attachToParent
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.pdp_prd_compare_view_builder_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdCompareViewBuilderOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compare_img1;
      ImageView compareImg1 = rootView.findViewById(id);
      if (compareImg1 == null) {
        break missingId;
      }

      // compare_text is also bound by the newer compare layout binding, where it is a plain
      // TextView; here the found view must be an EnterpriseTextView or the cast at assignment
      // fails.
      id = R.id.compare_text;
      EnterpriseTextView compareText = rootView.findViewById(id);
      if (compareText == null) {
        break missingId;
      }

      return new PdpPrdCompareViewBuilderOldBinding((LinearLayout) rootView, compareImg1,
          compareText);
    }
    // Names the missing id in the message, so a returned binding has no null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
