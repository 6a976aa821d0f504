/*
 * Binds the offer-card layout, a LinearLayout root holding eight child views: several bold text
 * views, one plain text view and a RelativeLayout for the dollar amount. inflate creates the view
 * tree and delegates to bind. bind resolves each child by ID in turn, and either builds the
 * immutable binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class SurprisePointsOfferCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold details;

  @NonNull
  public final TextViewSans offerDescription;

  @NonNull
  public final TextViewSansBold offerDollar;

  @NonNull
  public final RelativeLayout offerDollarLayout;

  @NonNull
  public final TextViewSansBold offerExpiresDate;

  @NonNull
  public final TextViewSansBold offerExpiresTitle;

  @NonNull
  public final TextViewSansBold offerTitle;

  @NonNull
  public final TextViewSansBold offerValue;

  /**
   * Only bind calls this, after confirming that none of the eight children is null.
   */
  private SurprisePointsOfferCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold details, @NonNull TextViewSans offerDescription,
      @NonNull TextViewSansBold offerDollar, @NonNull RelativeLayout offerDollarLayout,
      @NonNull TextViewSansBold offerExpiresDate, @NonNull TextViewSansBold offerExpiresTitle,
      @NonNull TextViewSansBold offerTitle, @NonNull TextViewSansBold offerValue) {
    this.rootView = rootView;
    this.details = details;
    this.offerDescription = offerDescription;
    this.offerDollar = offerDollar;
    this.offerDollarLayout = offerDollarLayout;
    this.offerExpiresDate = offerExpiresDate;
    this.offerExpiresTitle = offerExpiresTitle;
    this.offerTitle = offerTitle;
    this.offerValue = offerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The caller receives a detached card and must add its root to a
   * container.
   */
  @NonNull
  public static SurprisePointsOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurprisePointsOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the card's root rather than the parent, which is
    // the view bind expects. The parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.surprise_points__offer_card, parent, false);
    // Attaching happens manually here, and it dereferences parent, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be the card's LinearLayout root, because the constructor call casts it,
   * and it must contain all eight IDs.
   */
  @NonNull
  public static SurprisePointsOfferCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // The lookup order sets which ID is reported: if both offer_dollar and offer_title were
    // absent, id would hold R.id.offer_dollar, because that lookup comes first and breaks out
    // before offer_title is searched.
    missingId: {
      id = R.id.details;
      TextViewSansBold details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextViewSans offerDescription = rootView.findViewById(id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_dollar;
      TextViewSansBold offerDollar = rootView.findViewById(id);
      if (offerDollar == null) {
        break missingId;
      }

      id = R.id.offer_dollar_layout;
      RelativeLayout offerDollarLayout = rootView.findViewById(id);
      if (offerDollarLayout == null) {
        break missingId;
      }

      id = R.id.offer_expires_date;
      TextViewSansBold offerExpiresDate = rootView.findViewById(id);
      if (offerExpiresDate == null) {
        break missingId;
      }

      id = R.id.offer_expires_title;
      TextViewSansBold offerExpiresTitle = rootView.findViewById(id);
      if (offerExpiresTitle == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextViewSansBold offerTitle = rootView.findViewById(id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.offer_value;
      TextViewSansBold offerValue = rootView.findViewById(id);
      if (offerValue == null) {
        break missingId;
      }

      return new SurprisePointsOfferCardBinding((LinearLayout) rootView, details,
          offerDescription, offerDollar, offerDollarLayout, offerExpiresDate, offerExpiresTitle,
          offerTitle, offerValue);
    }
    // Reached only through a break, with id holding the ID of the missing view. It is converted to
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
