/*
 * Binds the special offer dialog layout, whose root is a ScrollView, to a binding holding its two
 * text views. inflate produces the root and bind resolves both children by id. If either child is
 * absent, bind throws an exception naming it; otherwise it returns the finished binding.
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
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpSepcialOffersDialogBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, matching the layout's outer element.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NewTextFieldNormal contentsTextView;

  @NonNull
  public final EnterpriseTextView specialOfferExpireDateTextview;

  private PdpSepcialOffersDialogBinding(@NonNull ScrollView rootView,
      @NonNull NewTextFieldNormal contentsTextView,
      @NonNull EnterpriseTextView specialOfferExpireDateTextview) {
    this.rootView = rootView;
    this.contentsTextView = contentsTextView;
    this.specialOfferExpireDateTextview = specialOfferExpireDateTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpSepcialOffersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container-specific layout params are applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpSepcialOffersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned value is always the new root,
    // which bind needs. Attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.pdp_sepcial_offers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpSepcialOffersDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // contents_text_view is checked before the expiry date view. If both are absent, the message
    // names contents_text_view.
    missingId: {
      id = R.id.contents_text_view;
      NewTextFieldNormal contentsTextView = rootView.findViewById(id);
      if (contentsTextView == null) {
        break missingId;
      }

      id = R.id.special_offer_expire_date_textview;
      EnterpriseTextView specialOfferExpireDateTextview = rootView.findViewById(id);
      if (specialOfferExpireDateTextview == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new PdpSepcialOffersDialogBinding((ScrollView) rootView, contentsTextView,
          specialOfferExpireDateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
