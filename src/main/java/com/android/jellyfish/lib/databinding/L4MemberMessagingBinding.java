/*
 * Binds a RelativeLayout-rooted messaging layout to nine required descendant views, plus one more
 * field that is the root itself. The nine are an ImageView, a LinearLayout and seven text views.
 * Inflation runs into bind, which resolves each id in field order, stops at the first that is not
 * found and reports it in a NullPointerException; when all are present it builds the immutable
 * binding. The root appears twice in the result, as rootView and as l4MemberMessaging, so both
 * refer to the same object.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class L4MemberMessagingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EnterpriseTextView appMessageCountdown;

  @NonNull
  public final EnterpriseTextView appMessageDismiss;

  @NonNull
  public final ImageView appMessageImage;

  @NonNull
  public final EnterpriseTextView appMessageOfferEnds;

  @NonNull
  public final EnterpriseTextView appMessageSeeDetails;

  @NonNull
  public final EnterpriseTextView appMessageText;

  @NonNull
  public final EnterpriseTextView appMessageTitle;

  @NonNull
  public final LinearLayout appSurprisePoints;

  @NonNull
  public final EnterpriseTextView appSurprisePointsDollar;

  /**
   * Same object as rootView and getRoot, so changes made through either are made to one view.
   */
  @NonNull
  public final RelativeLayout l4MemberMessaging;

  /**
   * Private, so instances come only from bind and every argument has passed its null check; the
   * last argument is the root again.
   */
  private L4MemberMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull EnterpriseTextView appMessageCountdown,
      @NonNull EnterpriseTextView appMessageDismiss, @NonNull ImageView appMessageImage,
      @NonNull EnterpriseTextView appMessageOfferEnds,
      @NonNull EnterpriseTextView appMessageSeeDetails, @NonNull EnterpriseTextView appMessageText,
      @NonNull EnterpriseTextView appMessageTitle, @NonNull LinearLayout appSurprisePoints,
      @NonNull EnterpriseTextView appSurprisePointsDollar,
      @NonNull RelativeLayout l4MemberMessaging) {
    this.rootView = rootView;
    this.appMessageCountdown = appMessageCountdown;
    this.appMessageDismiss = appMessageDismiss;
    this.appMessageImage = appMessageImage;
    this.appMessageOfferEnds = appMessageOfferEnds;
    this.appMessageSeeDetails = appMessageSeeDetails;
    this.appMessageText = appMessageText;
    this.appMessageTitle = appMessageTitle;
    this.appSurprisePoints = appSurprisePoints;
    this.appSurprisePointsDollar = appSurprisePointsDollar;
    this.l4MemberMessaging = l4MemberMessaging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L4MemberMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are dropped and the caller must
    // add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L4MemberMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the new root rather than the parent, while
    // the parent, if any, still shapes the layout params.
    View root = inflater.inflate(R.layout.l4_member_messaging, parent, false);
    // When true, parent is dereferenced directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L4MemberMessagingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids go in field order, so with app_message_image and app_surprise_points both absent the
      // message names app_message_image.
      id = R.id.app_message_countdown;
      EnterpriseTextView appMessageCountdown = rootView.findViewById(id);
      if (appMessageCountdown == null) {
        break missingId;
      }

      id = R.id.app_message_dismiss;
      EnterpriseTextView appMessageDismiss = rootView.findViewById(id);
      if (appMessageDismiss == null) {
        break missingId;
      }

      id = R.id.app_message_image;
      ImageView appMessageImage = rootView.findViewById(id);
      if (appMessageImage == null) {
        break missingId;
      }

      id = R.id.app_message_offer_ends;
      EnterpriseTextView appMessageOfferEnds = rootView.findViewById(id);
      if (appMessageOfferEnds == null) {
        break missingId;
      }

      id = R.id.app_message_see_details;
      EnterpriseTextView appMessageSeeDetails = rootView.findViewById(id);
      if (appMessageSeeDetails == null) {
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

      // No lookup: the field is the root itself, so it can never be reported missing. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout l4MemberMessaging = (RelativeLayout) rootView;

      return new L4MemberMessagingBinding((RelativeLayout) rootView, appMessageCountdown,
          appMessageDismiss, appMessageImage, appMessageOfferEnds, appMessageSeeDetails,
          appMessageText, appMessageTitle, appSurprisePoints, appSurprisePointsDollar,
          l4MemberMessaging);
    }
    // getResourceName yields the package:type/entry name of whichever id was stored last before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
