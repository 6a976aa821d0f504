/*
 * Gives typed access to the offer_redemption layout, whose LinearLayout root holds an offer
 * header, a sub header, a secondary sub header, a disclaimer text, a cross-button text view and a
 * LinearLayout field named LinearTextTemplate. Most of these fields use custom view classes, so
 * the layout must declare views of those same classes under these ids. inflate builds the tree and
 * hands it to bind. bind resolves six ids in a fixed order and either returns a binding holding
 * all of them or throws for the first one that is absent.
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
import com.android.sears.corenative.customviews.TextViewKmartScriptBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class OfferRedemptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final TextViewOpenSansRegular disclaimerText;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewKmartScriptBold offerHeader;

  @NonNull
  public final TextViewOpenSansRegular offerSecondarySubHeader;

  @NonNull
  public final TextViewSansBold offerSubHeader;

  private OfferRedemptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull TextViewOpenSansRegular disclaimerText,
      @NonNull TextViewSans headerCrossButton, @NonNull TextViewKmartScriptBold offerHeader,
      @NonNull TextViewOpenSansRegular offerSecondarySubHeader,
      @NonNull TextViewSansBold offerSubHeader) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.disclaimerText = disclaimerText;
    this.headerCrossButton = headerCrossButton;
    this.offerHeader = offerHeader;
    this.offerSecondarySubHeader = offerSecondarySubHeader;
    this.offerSubHeader = offerSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done below; when attachToParent is true, a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.offer_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferRedemptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the view that
    // was missing.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      // findViewById takes its return type from this variable, so a view found under this id but
      // of another class fails here with ClassCastException instead of the missing-view error.
      TextViewOpenSansRegular disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.header_cross_button;
      TextViewSans headerCrossButton = rootView.findViewById(id);
      if (headerCrossButton == null) {
        break missingId;
      }

      id = R.id.offer_header;
      TextViewKmartScriptBold offerHeader = rootView.findViewById(id);
      if (offerHeader == null) {
        break missingId;
      }

      id = R.id.offer_secondary_sub_header;
      TextViewOpenSansRegular offerSecondarySubHeader = rootView.findViewById(id);
      if (offerSecondarySubHeader == null) {
        break missingId;
      }

      id = R.id.offer_sub_header;
      TextViewSansBold offerSubHeader = rootView.findViewById(id);
      if (offerSubHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root itself must still be a LinearLayout
      // or this cast throws.
      return new OfferRedemptionBinding((LinearLayout) rootView, LinearTextTemplate, disclaimerText,
          headerCrossButton, offerHeader, offerSecondarySubHeader, offerSubHeader);
    }
    // Only the first missing id in lookup order is reported; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
