/*
 * Binds a comparison layout whose root is a ScrollView and whose only tracked child is a single
 * ButtonSansNormal. Both inflate methods route through bind. bind returns a binding when
 * btn_ok_thanks is found and otherwise throws a NullPointerException with that id's resource name.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansNormal;

public final class PdpProtectionAgreementComparisonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonSansNormal btnOkThanks;

  private PdpProtectionAgreementComparisonBinding(@NonNull ScrollView rootView,
      @NonNull ButtonSansNormal btnOkThanks) {
    this.rootView = rootView;
    this.btnOkThanks = btnOkThanks;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView itself, typed more narrowly than View.
    return rootView;
  }

  @NonNull
  public static PdpProtectionAgreementComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProtectionAgreementComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the view is added to parent below only on request, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.pdp_protection_agreement_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProtectionAgreementComparisonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btn_ok_thanks;
      ButtonSansNormal btnOkThanks = rootView.findViewById(id);
      if (btnOkThanks == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, not the missing-view error.
      return new PdpProtectionAgreementComparisonBinding((ScrollView) rootView, btnOkThanks);
    }
    // With only one lookup, id here can only be R.id.btn_ok_thanks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
