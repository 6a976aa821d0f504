/*
 * Holds direct references to the views of the free_cash_loggedin_layout resource, so callers reach
 * them as fields instead of searching the tree each time. An instance comes only from bind, either
 * called on an existing view or reached through inflate, which first builds the tree from the
 * resource and then delegates to bind. bind looks up fifteen ids in a fixed order under the root
 * and passes the results, plus the root itself, to the private constructor. A missing id ends the
 * build with an exception that names it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class FreeCashLoggedinLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; newPointsLayout refers to this same object,
   * because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView getBackLaterText;

  @NonNull
  public final LinearLayout loggedInLayout;

  @NonNull
  public final RelativeLayout memberBenefits;

  @NonNull
  public final EnterpriseTextView membershipDetails;

  /**
   * Not looked up by id: it is the root view cast to LinearLayout, so a change made through it,
   * such as hiding it, applies to the whole layout.
   */
  @NonNull
  public final LinearLayout newPointsLayout;

  @NonNull
  public final EnterpriseTextView pointsAvailable;

  @NonNull
  public final EnterpriseTextView pointsAvailableText;

  @NonNull
  public final EnterpriseTextView pointsAvialableDecimal;

  @NonNull
  public final EnterpriseTextView pointsExpiringDate;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final EnterpriseButton redeemButton;

  @NonNull
  public final EnterpriseTextView textHeader;

  @NonNull
  public final EnterpriseTextView textHeaderName;

  @NonNull
  public final EnterpriseTextView textPoints;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final LinearLayout welcomeMessageLayout;

  /**
   * Only stores references. Its only caller is bind, which has already checked every looked-up
   * view for null, so no field is null once an instance exists.
   */
  private FreeCashLoggedinLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView getBackLaterText, @NonNull LinearLayout loggedInLayout,
      @NonNull RelativeLayout memberBenefits, @NonNull EnterpriseTextView membershipDetails,
      @NonNull LinearLayout newPointsLayout, @NonNull EnterpriseTextView pointsAvailable,
      @NonNull EnterpriseTextView pointsAvailableText,
      @NonNull EnterpriseTextView pointsAvialableDecimal,
      @NonNull EnterpriseTextView pointsExpiringDate, @NonNull LinearLayout pointsLayout,
      @NonNull EnterpriseButton redeemButton, @NonNull EnterpriseTextView textHeader,
      @NonNull EnterpriseTextView textHeaderName, @NonNull EnterpriseTextView textPoints,
      @NonNull TextView welcomeMessage, @NonNull LinearLayout welcomeMessageLayout) {
    this.rootView = rootView;
    this.getBackLaterText = getBackLaterText;
    this.loggedInLayout = loggedInLayout;
    this.memberBenefits = memberBenefits;
    this.membershipDetails = membershipDetails;
    this.newPointsLayout = newPointsLayout;
    this.pointsAvailable = pointsAvailable;
    this.pointsAvailableText = pointsAvailableText;
    this.pointsAvialableDecimal = pointsAvialableDecimal;
    this.pointsExpiringDate = pointsExpiringDate;
    this.pointsLayout = pointsLayout;
    this.redeemButton = redeemButton;
    this.textHeader = textHeader;
    this.textHeaderName = textHeaderName;
    this.textPoints = textPoints;
    this.welcomeMessage = welcomeMessage;
    this.welcomeMessageLayout = welcomeMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the resource are not resolved against any
   * container and the view is not attached, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FreeCashLoggedinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout parameters
   * while attaching stays under this method's control. addView runs before bind, so when
   * attachToParent is true the returned binding already wraps an attached view.
   */
  @NonNull
  public static FreeCashLoggedinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_cash_loggedin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all of its descendants, so each id may sit at any depth,
   * and the first match for an id is the one kept.
   */
  @NonNull
  public static FreeCashLoggedinLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup skip the return and fall to the error path, with id
    // still holding the value that was being searched.
    missingId: {
      id = R.id.get_back_later_text;
      EnterpriseTextView getBackLaterText = rootView.findViewById(id);
      if (getBackLaterText == null) {
        break missingId;
      }

      id = R.id.logged_in_layout;
      LinearLayout loggedInLayout = rootView.findViewById(id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.member_benefits;
      RelativeLayout memberBenefits = rootView.findViewById(id);
      if (memberBenefits == null) {
        break missingId;
      }

      id = R.id.membership_details;
      EnterpriseTextView membershipDetails = rootView.findViewById(id);
      if (membershipDetails == null) {
        break missingId;
      }

      // This is the first cast of the root, so a root that is not a LinearLayout fails here with
      // ClassCastException after the first four ids are found and before the rest are checked.
      LinearLayout newPointsLayout = (LinearLayout) rootView;

      id = R.id.points_available;
      EnterpriseTextView pointsAvailable = rootView.findViewById(id);
      if (pointsAvailable == null) {
        break missingId;
      }

      id = R.id.points_available_text;
      EnterpriseTextView pointsAvailableText = rootView.findViewById(id);
      if (pointsAvailableText == null) {
        break missingId;
      }

      id = R.id.points_avialable_decimal;
      EnterpriseTextView pointsAvialableDecimal = rootView.findViewById(id);
      if (pointsAvialableDecimal == null) {
        break missingId;
      }

      id = R.id.points_expiring_date;
      EnterpriseTextView pointsExpiringDate = rootView.findViewById(id);
      if (pointsExpiringDate == null) {
        break missingId;
      }

      id = R.id.points_layout;
      LinearLayout pointsLayout = rootView.findViewById(id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      EnterpriseButton redeemButton = rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.text_header;
      EnterpriseTextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_header_name;
      EnterpriseTextView textHeaderName = rootView.findViewById(id);
      if (textHeaderName == null) {
        break missingId;
      }

      id = R.id.text_points;
      EnterpriseTextView textPoints = rootView.findViewById(id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      TextView welcomeMessage = rootView.findViewById(id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcome_message_layout;
      LinearLayout welcomeMessageLayout = rootView.findViewById(id);
      if (welcomeMessageLayout == null) {
        break missingId;
      }

      return new FreeCashLoggedinLayoutBinding((LinearLayout) rootView, getBackLaterText,
          loggedInLayout, memberBenefits, membershipDetails, newPointsLayout, pointsAvailable,
          pointsAvailableText, pointsAvialableDecimal, pointsExpiringDate, pointsLayout,
          redeemButton, textHeader, textHeaderName, textPoints, welcomeMessage,
          welcomeMessageLayout);
    }
    // Example: if every view up to points_layout is present but redeem_button is absent, id still
    // equals R.id.redeem_button here, getResourceName turns it into a name of the form
    // package:id/redeem_button, and the exception message ends with that name. Later ids are not
    // checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
