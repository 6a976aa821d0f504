/*
 * Binds a protection-agreement row rooted at a LinearLayout, with an arrow icon view, a subtitle,
 * a description and a shield image. The inflate methods build the tree and defer to bind, which
 * finds these four children by id in a fixed order. It builds the binding only when all four
 * exist. The first missing id ends the search and is named in a NullPointerException.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpProtectionAgreementNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final EnterpriseTextView accSubTitle;

  @NonNull
  public final EnterpriseTextView description;

  @NonNull
  public final ImageView shield;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private PdpProtectionAgreementNewBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull EnterpriseTextView accSubTitle,
      @NonNull EnterpriseTextView description, @NonNull ImageView shield) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accSubTitle = accSubTitle;
    this.description = description;
    this.shield = shield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: with no parent there are no parent layout parameters, and nothing is
   * attached.
   */
  @NonNull
  public static PdpProtectionAgreementNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProtectionAgreementNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_protection_agreement_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProtectionAgreementNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Order decides the report. Example: a layout missing both accArrow and shield yields an
      // error naming accArrow, because the later lookups are skipped.
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accSubTitle;
      EnterpriseTextView accSubTitle = rootView.findViewById(id);
      if (accSubTitle == null) {
        break missingId;
      }

      id = R.id.description;
      EnterpriseTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = rootView.findViewById(id);
      if (shield == null) {
        break missingId;
      }

      // The root is cast rather than checked, so its type must be LinearLayout.
      return new PdpProtectionAgreementNewBinding((LinearLayout) rootView, accArrow, accSubTitle,
          description, shield);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
