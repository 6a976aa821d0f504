/*
 * Binds an accordion section whose root LinearLayout also serves as the ratingContainer field,
 * plus a single subtitle text view. Both inflate methods end in bind, which finds paSubTitle by id
 * or reports it as missing with a NullPointerException.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpProtectionAgreementAccordionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular paSubTitle;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout ratingContainer;

  private PdpProtectionAgreementAccordionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular paSubTitle, @NonNull LinearLayout ratingContainer) {
    this.rootView = rootView;
    this.paSubTitle = paSubTitle;
    this.ratingContainer = ratingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpProtectionAgreementAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProtectionAgreementAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_protection_agreement_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProtectionAgreementAccordionBinding bind(@NonNull View rootView) {
    // id is only ever assigned paSubTitle's id, so that is the only name the error below can
    // report.
    int id;
    missingId: {
      id = R.id.paSubTitle;
      TextViewOpenSansRegular paSubTitle = rootView.findViewById(id);
      if (paSubTitle == null) {
        break missingId;
      }

      // No null check is needed because the root is never null here; a root of another type throws
      // ClassCastException instead.
      LinearLayout ratingContainer = (LinearLayout) rootView;

      return new PdpProtectionAgreementAccordionBinding((LinearLayout) rootView, paSubTitle,
          ratingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
