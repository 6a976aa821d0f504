/*
 * Binds a detailed member message card: a LinearLayout root with ten required children. These
 * cover an image, title and body text, redeem and surprise points, expiration and timer text, an
 * exclusion note and a call-to-action button. inflate creates the layout detached and attaches it
 * only when asked, then bind finds every child by ID in declaration order. Any absent child stops
 * binding with a NullPointerException naming that resource, so a returned binding always has all
 * ten fields set.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L3memberMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appMessageImage;

  @NonNull
  public final EnterpriseTextView appMessageText;

  @NonNull
  public final EnterpriseTextView appMessageTitle;

  @NonNull
  public final EnterpriseTextView appRedeemPoints;

  /**
   * A LinearLayout container, not a text view. appSurprisePointsDollar is looked up separately
   * from the root, so bind doesn't require it to sit inside this container.
   */
  @NonNull
  public final LinearLayout appSurprisePoints;

  @NonNull
  public final EnterpriseTextView appSurprisePointsDollar;

  @NonNull
  public final EnterpriseButton callToActionBtn;

  @NonNull
  public final EnterpriseTextView dateExpiration;

  @NonNull
  public final EnterpriseTextView exclusionText;

  @NonNull
  public final EnterpriseTextView timerText;

  private L3memberMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appMessageImage, @NonNull EnterpriseTextView appMessageText,
      @NonNull EnterpriseTextView appMessageTitle, @NonNull EnterpriseTextView appRedeemPoints,
      @NonNull LinearLayout appSurprisePoints, @NonNull EnterpriseTextView appSurprisePointsDollar,
      @NonNull EnterpriseButton callToActionBtn, @NonNull EnterpriseTextView dateExpiration,
      @NonNull EnterpriseTextView exclusionText, @NonNull EnterpriseTextView timerText) {
    this.rootView = rootView;
    this.appMessageImage = appMessageImage;
    this.appMessageText = appMessageText;
    this.appMessageTitle = appMessageTitle;
    this.appRedeemPoints = appRedeemPoints;
    this.appSurprisePoints = appSurprisePoints;
    this.appSurprisePointsDollar = appSurprisePointsDollar;
    this.callToActionBtn = callToActionBtn;
    this.dateExpiration = dateExpiration;
    this.exclusionText = exclusionText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L3memberMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached binding with no parent. Layout parameters and attachment are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L3memberMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView below does that, and it throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.l3member_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L3memberMessageLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Ten lookups run in field order, and the first failure wins. For example, with timer_text and
    // call_to_action_btn both absent, call_to_action_btn is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.app_message_image;
      // findViewById's generic return casts to ImageView on assignment, so a view of another class
      // under this ID throws ClassCastException here.
      ImageView appMessageImage = rootView.findViewById(id);
      if (appMessageImage == null) {
        break missingId;
      }

      id = R.id.app_message_text;
      EnterpriseTextView appMessageText = rootView.findViewById(id);
      if (appMessageText == null) {
        break missingId;
      }

      id = R.id.app_message_title;
      EnterpriseTextView appMessageTitle = rootView.findViewById(id);
      if (appMessageTitle == null) {
        break missingId;
      }

      id = R.id.app_redeem_points;
      EnterpriseTextView appRedeemPoints = rootView.findViewById(id);
      if (appRedeemPoints == null) {
        break missingId;
      }

      id = R.id.app_surprise_points;
      LinearLayout appSurprisePoints = rootView.findViewById(id);
      if (appSurprisePoints == null) {
        break missingId;
      }

      id = R.id.app_surprise_points_dollar;
      EnterpriseTextView appSurprisePointsDollar = rootView.findViewById(id);
      if (appSurprisePointsDollar == null) {
        break missingId;
      }

      id = R.id.call_to_action_btn;
      EnterpriseButton callToActionBtn = rootView.findViewById(id);
      if (callToActionBtn == null) {
        break missingId;
      }

      id = R.id.date_expiration;
      EnterpriseTextView dateExpiration = rootView.findViewById(id);
      if (dateExpiration == null) {
        break missingId;
      }

      id = R.id.exclusion_text;
      EnterpriseTextView exclusionText = rootView.findViewById(id);
      if (exclusionText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      EnterpriseTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null. The root cast here throws
      // ClassCastException for a root that isn't a LinearLayout.
      return new L3memberMessageLayoutBinding((LinearLayout) rootView, appMessageImage,
          appMessageText, appMessageTitle, appRedeemPoints, appSurprisePoints,
          appSurprisePointsDollar, callToActionBtn, dateExpiration, exclusionText, timerText);
    }
    // Converts the integer ID to its package:type/entry name so the exception text identifies the
    // view, e.g. "...:id/timer_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
