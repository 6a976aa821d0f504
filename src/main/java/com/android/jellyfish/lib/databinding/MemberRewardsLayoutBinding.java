/*
 * Binds the views of R.layout.member_rewards_layout to typed public fields, so callers avoid
 * repeated lookups. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind can also be called directly on a view tree inflated elsewhere.
 * It looks up each required id in a fixed order and stops at the first absent one, throwing with
 * that id's resource name. Otherwise it passes every found view, plus a nested
 * JoinCraftsmanTermsLayoutBinding for the included terms layout, to the private constructor; the
 * result holds only final references into the tree it was bound from.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class MemberRewardsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ScrollView because bind casts the view it receives to that
   * type; kept private and exposed through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and set once from bind's successful lookups, so a caller
   * holding a binding can use any of them without a null check; they refer to the live views in
   * the tree, not to copies.
   */
  @NonNull
  public final View accDivider;

  @NonNull
  public final RelativeLayout accordionRelativeLayout;

  @NonNull
  public final MenuIconTextView arrowIcon;

  @NonNull
  public final EnterpriseTextView associateDiscount;

  @NonNull
  public final LinearLayout assosicateDetails;

  @NonNull
  public final EnterpriseTextView assosicateText;

  @NonNull
  public final EnterpriseTextView craftsmanClubDescriptionText;

  @NonNull
  public final EnterpriseTextView craftsmanClubJoin;

  @NonNull
  public final View craftsmanJoinDivider;

  @NonNull
  public final LinearLayout discountId;

  @NonNull
  public final EnterpriseTextView emailText;

  @NonNull
  public final Button feebackSubmitBtn;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final EditText infoEditEmail;

  @NonNull
  public final EnterpriseTextView invalidNumber;

  /**
   * Unlike the other fields this holds a child binding rather than a view: bind finds the
   * join_craftsman_layout view and wraps it with JoinCraftsmanTermsLayoutBinding.bind, so that
   * layout's contents are reached through this object.
   */
  @NonNull
  public final JoinCraftsmanTermsLayoutBinding joinCraftsmanLayout;

  @NonNull
  public final LinearLayout lostLl;

  @NonNull
  public final EnterpriseTextView lostOrStolenTv;

  @NonNull
  public final ImageView memberCouponsImage;

  @NonNull
  public final EnterpriseTextView memberId;

  @NonNull
  public final EnterpriseTextView memberMax;

  @NonNull
  public final EnterpriseTextView memberMaxDetails;

  @NonNull
  public final EnterpriseTextView memberPin;

  @NonNull
  public final LinearLayout memberRewardsLayout;

  @NonNull
  public final EnterpriseTextView memberSinceDate;

  @NonNull
  public final EnterpriseTextView membershipDetailsText;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final LinearLayout newPointsLayout;

  @NonNull
  public final EnterpriseTextView offerDetailsLink;

  @NonNull
  public final EnterpriseTextView pharmacyActionUrl;

  @NonNull
  public final EnterpriseTextView pharmacyHeader;

  @NonNull
  public final LinearLayout pharmacyLayout;

  @NonNull
  public final EnterpriseTextView pharmacyText;

  @NonNull
  public final View pharmacyView;

  @NonNull
  public final EnterpriseTextView redeemPoints;

  @NonNull
  public final EnterpriseTextView resendVerificationEmail;

  @NonNull
  public final EnterpriseTextView resendVerificationMessage;

  @NonNull
  public final LinearLayout resendVerificationModule;

  @NonNull
  public final LinearLayout rlAccordion;

  @NonNull
  public final EnterpriseTextView shopyourWayTitle;

  @NonNull
  public final EnterpriseTextView spendNextTier;

  @NonNull
  public final EnterpriseTextView storeWideHeader;

  @NonNull
  public final LinearLayout storeWideLayout;

  @NonNull
  public final EnterpriseTextView storeWideText;

  @NonNull
  public final View storeWideView;

  @NonNull
  public final EnterpriseTextView storewideActionUrl;

  @NonNull
  public final LinearLayout verificationEmailModule;

  @NonNull
  public final EnterpriseTextView verificationSentText;

  @NonNull
  public final EnterpriseTextView verifyEmailText;

  @NonNull
  public final RelativeLayout viewPointsHistoryView;

  @NonNull
  public final EnterpriseTextView welcomemessage;

  /**
   * Private so that the only way to get an instance is bind, which calls this only after every
   * lookup has succeeded; the parameter order must match the argument list in bind's return
   * statement, since many parameters share the EnterpriseTextView type and a swap would still
   * compile.
   */
  private MemberRewardsLayoutBinding(@NonNull ScrollView rootView, @NonNull View accDivider,
      @NonNull RelativeLayout accordionRelativeLayout, @NonNull MenuIconTextView arrowIcon,
      @NonNull EnterpriseTextView associateDiscount, @NonNull LinearLayout assosicateDetails,
      @NonNull EnterpriseTextView assosicateText,
      @NonNull EnterpriseTextView craftsmanClubDescriptionText,
      @NonNull EnterpriseTextView craftsmanClubJoin, @NonNull View craftsmanJoinDivider,
      @NonNull LinearLayout discountId, @NonNull EnterpriseTextView emailText,
      @NonNull Button feebackSubmitBtn, @NonNull RecyclerView horizontalRecyclerView,
      @NonNull EditText infoEditEmail, @NonNull EnterpriseTextView invalidNumber,
      @NonNull JoinCraftsmanTermsLayoutBinding joinCraftsmanLayout, @NonNull LinearLayout lostLl,
      @NonNull EnterpriseTextView lostOrStolenTv, @NonNull ImageView memberCouponsImage,
      @NonNull EnterpriseTextView memberId, @NonNull EnterpriseTextView memberMax,
      @NonNull EnterpriseTextView memberMaxDetails, @NonNull EnterpriseTextView memberPin,
      @NonNull LinearLayout memberRewardsLayout, @NonNull EnterpriseTextView memberSinceDate,
      @NonNull EnterpriseTextView membershipDetailsText, @NonNull MenuIconTextView modalClose,
      @NonNull LinearLayout newPointsLayout, @NonNull EnterpriseTextView offerDetailsLink,
      @NonNull EnterpriseTextView pharmacyActionUrl, @NonNull EnterpriseTextView pharmacyHeader,
      @NonNull LinearLayout pharmacyLayout, @NonNull EnterpriseTextView pharmacyText,
      @NonNull View pharmacyView, @NonNull EnterpriseTextView redeemPoints,
      @NonNull EnterpriseTextView resendVerificationEmail,
      @NonNull EnterpriseTextView resendVerificationMessage,
      @NonNull LinearLayout resendVerificationModule, @NonNull LinearLayout rlAccordion,
      @NonNull EnterpriseTextView shopyourWayTitle, @NonNull EnterpriseTextView spendNextTier,
      @NonNull EnterpriseTextView storeWideHeader, @NonNull LinearLayout storeWideLayout,
      @NonNull EnterpriseTextView storeWideText, @NonNull View storeWideView,
      @NonNull EnterpriseTextView storewideActionUrl,
      @NonNull LinearLayout verificationEmailModule,
      @NonNull EnterpriseTextView verificationSentText, @NonNull EnterpriseTextView verifyEmailText,
      @NonNull RelativeLayout viewPointsHistoryView, @NonNull EnterpriseTextView welcomemessage) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.accDivider = accDivider;
    this.accordionRelativeLayout = accordionRelativeLayout;
    this.arrowIcon = arrowIcon;
    this.associateDiscount = associateDiscount;
    this.assosicateDetails = assosicateDetails;
    this.assosicateText = assosicateText;
    this.craftsmanClubDescriptionText = craftsmanClubDescriptionText;
    this.craftsmanClubJoin = craftsmanClubJoin;
    this.craftsmanJoinDivider = craftsmanJoinDivider;
    this.discountId = discountId;
    this.emailText = emailText;
    this.feebackSubmitBtn = feebackSubmitBtn;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.infoEditEmail = infoEditEmail;
    this.invalidNumber = invalidNumber;
    this.joinCraftsmanLayout = joinCraftsmanLayout;
    this.lostLl = lostLl;
    this.lostOrStolenTv = lostOrStolenTv;
    this.memberCouponsImage = memberCouponsImage;
    this.memberId = memberId;
    this.memberMax = memberMax;
    this.memberMaxDetails = memberMaxDetails;
    this.memberPin = memberPin;
    this.memberRewardsLayout = memberRewardsLayout;
    this.memberSinceDate = memberSinceDate;
    this.membershipDetailsText = membershipDetailsText;
    this.modalClose = modalClose;
    this.newPointsLayout = newPointsLayout;
    this.offerDetailsLink = offerDetailsLink;
    this.pharmacyActionUrl = pharmacyActionUrl;
    this.pharmacyHeader = pharmacyHeader;
    this.pharmacyLayout = pharmacyLayout;
    this.pharmacyText = pharmacyText;
    this.pharmacyView = pharmacyView;
    this.redeemPoints = redeemPoints;
    this.resendVerificationEmail = resendVerificationEmail;
    this.resendVerificationMessage = resendVerificationMessage;
    this.resendVerificationModule = resendVerificationModule;
    this.rlAccordion = rlAccordion;
    this.shopyourWayTitle = shopyourWayTitle;
    this.spendNextTier = spendNextTier;
    this.storeWideHeader = storeWideHeader;
    this.storeWideLayout = storeWideLayout;
    this.storeWideText = storeWideText;
    this.storeWideView = storeWideView;
    this.storewideActionUrl = storewideActionUrl;
    this.verificationEmailModule = verificationEmailModule;
    this.verificationSentText = verificationSentText;
    this.verifyEmailText = verifyEmailText;
    this.viewPointsHistoryView = viewPointsHistoryView;
    this.welcomemessage = welcomemessage;
  }

  /**
   * Returns the ScrollView that was given to bind, narrowing ViewBinding's View return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the non-null parent requirement of
    // the other overload can never be hit; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null because
   * it is dereferenced to add the root.
   */
  @NonNull
  public static MemberRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while leaving the adding to the explicit addView below, so the returned View is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.member_rewards_layout, parent, false);
    if (attachToParent) {
      // Attachment happens before binding, but bind does not depend on it, because it searches
      // downward from root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the tree under rootView, which must itself be a ScrollView, and returns a binding only
   * when every required id resolves; the first absent id, in the order below, ends the search and
   * is reported by name.
   */
  @NonNull
  public static MemberRewardsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Label for the block that the break statements leave; the local variable of the same name
    // after the block does not clash with it, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the id that failed:
      // if accDivider and accordion_relativeLayout are found but arrow_icon is not, the break at
      // the arrow check leaves id equal to R.id.arrow_icon.
      id = R.id.accDivider;
      View accDivider = rootView.findViewById(id);
      if (accDivider == null) {
        break missingId;
      }

      id = R.id.accordion_relativeLayout;
      // findViewById is generic, so the cast to RelativeLayout happens at this assignment; a view
      // with this id of another type throws ClassCastException here instead of reaching the null
      // check.
      RelativeLayout accordionRelativeLayout = rootView.findViewById(id);
      if (accordionRelativeLayout == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      MenuIconTextView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.associateDiscount;
      EnterpriseTextView associateDiscount = rootView.findViewById(id);
      if (associateDiscount == null) {
        break missingId;
      }

      id = R.id.assosicate_details;
      LinearLayout assosicateDetails = rootView.findViewById(id);
      if (assosicateDetails == null) {
        break missingId;
      }

      id = R.id.assosicate_text;
      EnterpriseTextView assosicateText = rootView.findViewById(id);
      if (assosicateText == null) {
        break missingId;
      }

      id = R.id.craftsman_club_description_text;
      EnterpriseTextView craftsmanClubDescriptionText = rootView.findViewById(id);
      if (craftsmanClubDescriptionText == null) {
        break missingId;
      }

      id = R.id.craftsman_club_join;
      EnterpriseTextView craftsmanClubJoin = rootView.findViewById(id);
      if (craftsmanClubJoin == null) {
        break missingId;
      }

      id = R.id.craftsman_join_divider;
      View craftsmanJoinDivider = rootView.findViewById(id);
      if (craftsmanJoinDivider == null) {
        break missingId;
      }

      id = R.id.discount_id;
      LinearLayout discountId = rootView.findViewById(id);
      if (discountId == null) {
        break missingId;
      }

      id = R.id.email_text;
      EnterpriseTextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.feeback_submit_btn;
      Button feebackSubmitBtn = rootView.findViewById(id);
      if (feebackSubmitBtn == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      // The same typed-assignment rule applies to the androidx RecyclerView: the view with this id
      // must be that class or a subclass, or this line throws before the missing-view handling is
      // reached.
      RecyclerView horizontalRecyclerView = rootView.findViewById(id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_edit_email;
      EditText infoEditEmail = rootView.findViewById(id);
      if (infoEditEmail == null) {
        break missingId;
      }

      id = R.id.invalid_number;
      EnterpriseTextView invalidNumber = rootView.findViewById(id);
      if (invalidNumber == null) {
        break missingId;
      }

      id = R.id.join_craftsman_layout;
      // Looked up as a plain View because only its presence is checked here; the typed lookup of
      // its contents is left to JoinCraftsmanTermsLayoutBinding.bind on the next line.
      View joinCraftsmanLayout = rootView.findViewById(id);
      if (joinCraftsmanLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws propagates out of
      // this method before any later id is checked; the constructor receives this result, not the
      // raw view.
      JoinCraftsmanTermsLayoutBinding binding_joinCraftsmanLayout = JoinCraftsmanTermsLayoutBinding.bind(joinCraftsmanLayout);

      id = R.id.lost_ll;
      LinearLayout lostLl = rootView.findViewById(id);
      if (lostLl == null) {
        break missingId;
      }

      id = R.id.lost_or_stolen_tv;
      EnterpriseTextView lostOrStolenTv = rootView.findViewById(id);
      if (lostOrStolenTv == null) {
        break missingId;
      }

      id = R.id.member_coupons_image;
      ImageView memberCouponsImage = rootView.findViewById(id);
      if (memberCouponsImage == null) {
        break missingId;
      }

      id = R.id.member_id;
      EnterpriseTextView memberId = rootView.findViewById(id);
      if (memberId == null) {
        break missingId;
      }

      id = R.id.member_max;
      EnterpriseTextView memberMax = rootView.findViewById(id);
      if (memberMax == null) {
        break missingId;
      }

      id = R.id.member_max_details;
      EnterpriseTextView memberMaxDetails = rootView.findViewById(id);
      if (memberMaxDetails == null) {
        break missingId;
      }

      id = R.id.member_pin;
      EnterpriseTextView memberPin = rootView.findViewById(id);
      if (memberPin == null) {
        break missingId;
      }

      id = R.id.member_rewards_layout;
      LinearLayout memberRewardsLayout = rootView.findViewById(id);
      if (memberRewardsLayout == null) {
        break missingId;
      }

      id = R.id.member_since_date;
      EnterpriseTextView memberSinceDate = rootView.findViewById(id);
      if (memberSinceDate == null) {
        break missingId;
      }

      id = R.id.membership_details_text;
      EnterpriseTextView membershipDetailsText = rootView.findViewById(id);
      if (membershipDetailsText == null) {
        break missingId;
      }

      id = R.id.modal_close;
      MenuIconTextView modalClose = rootView.findViewById(id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.new_points_layout;
      LinearLayout newPointsLayout = rootView.findViewById(id);
      if (newPointsLayout == null) {
        break missingId;
      }

      id = R.id.offer_details_link;
      EnterpriseTextView offerDetailsLink = rootView.findViewById(id);
      if (offerDetailsLink == null) {
        break missingId;
      }

      id = R.id.pharmacy_action_url;
      EnterpriseTextView pharmacyActionUrl = rootView.findViewById(id);
      if (pharmacyActionUrl == null) {
        break missingId;
      }

      id = R.id.pharmacy_header;
      EnterpriseTextView pharmacyHeader = rootView.findViewById(id);
      if (pharmacyHeader == null) {
        break missingId;
      }

      id = R.id.pharmacy_layout;
      LinearLayout pharmacyLayout = rootView.findViewById(id);
      if (pharmacyLayout == null) {
        break missingId;
      }

      id = R.id.pharmacy_text;
      EnterpriseTextView pharmacyText = rootView.findViewById(id);
      if (pharmacyText == null) {
        break missingId;
      }

      // pharmacy_view is requested as a plain View, so a view of any type with this id satisfies
      // the lookup; the same holds for accDivider, craftsman_join_divider and store_wide_view.
      id = R.id.pharmacy_view;
      View pharmacyView = rootView.findViewById(id);
      if (pharmacyView == null) {
        break missingId;
      }

      id = R.id.redeem_points;
      EnterpriseTextView redeemPoints = rootView.findViewById(id);
      if (redeemPoints == null) {
        break missingId;
      }

      id = R.id.resend_verification_email;
      EnterpriseTextView resendVerificationEmail = rootView.findViewById(id);
      if (resendVerificationEmail == null) {
        break missingId;
      }

      id = R.id.resend_verification_message;
      EnterpriseTextView resendVerificationMessage = rootView.findViewById(id);
      if (resendVerificationMessage == null) {
        break missingId;
      }

      id = R.id.resend_verification_module;
      LinearLayout resendVerificationModule = rootView.findViewById(id);
      if (resendVerificationModule == null) {
        break missingId;
      }

      id = R.id.rl_accordion;
      LinearLayout rlAccordion = rootView.findViewById(id);
      if (rlAccordion == null) {
        break missingId;
      }

      id = R.id.shopyour_way_title;
      EnterpriseTextView shopyourWayTitle = rootView.findViewById(id);
      if (shopyourWayTitle == null) {
        break missingId;
      }

      id = R.id.spend_next_tier;
      EnterpriseTextView spendNextTier = rootView.findViewById(id);
      if (spendNextTier == null) {
        break missingId;
      }

      id = R.id.store_wide_header;
      EnterpriseTextView storeWideHeader = rootView.findViewById(id);
      if (storeWideHeader == null) {
        break missingId;
      }

      id = R.id.store_wide_layout;
      LinearLayout storeWideLayout = rootView.findViewById(id);
      if (storeWideLayout == null) {
        break missingId;
      }

      id = R.id.store_wide_text;
      EnterpriseTextView storeWideText = rootView.findViewById(id);
      if (storeWideText == null) {
        break missingId;
      }

      id = R.id.store_wide_view;
      View storeWideView = rootView.findViewById(id);
      if (storeWideView == null) {
        break missingId;
      }

      id = R.id.storewide_action_url;
      EnterpriseTextView storewideActionUrl = rootView.findViewById(id);
      if (storewideActionUrl == null) {
        break missingId;
      }

      id = R.id.verification_email_module;
      LinearLayout verificationEmailModule = rootView.findViewById(id);
      if (verificationEmailModule == null) {
        break missingId;
      }

      id = R.id.verification_sent_text;
      EnterpriseTextView verificationSentText = rootView.findViewById(id);
      if (verificationSentText == null) {
        break missingId;
      }

      id = R.id.verify_email_text;
      EnterpriseTextView verifyEmailText = rootView.findViewById(id);
      if (verifyEmailText == null) {
        break missingId;
      }

      id = R.id.view_points_history_view;
      RelativeLayout viewPointsHistoryView = rootView.findViewById(id);
      if (viewPointsHistoryView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means no break was taken, so every local passed to
      // the constructor is non-null.
      id = R.id.welcomemessage;
      EnterpriseTextView welcomemessage = rootView.findViewById(id);
      if (welcomemessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; if every id is found but rootView is
      // another type, this throws ClassCastException instead of returning.
      return new MemberRewardsLayoutBinding((ScrollView) rootView, accDivider,
          accordionRelativeLayout, arrowIcon, associateDiscount, assosicateDetails,
          assosicateText, craftsmanClubDescriptionText, craftsmanClubJoin, craftsmanJoinDivider,
          discountId, emailText, feebackSubmitBtn, horizontalRecyclerView, infoEditEmail,
          invalidNumber, binding_joinCraftsmanLayout, lostLl, lostOrStolenTv, memberCouponsImage,
          memberId, memberMax, memberMaxDetails, memberPin, memberRewardsLayout, memberSinceDate,
          membershipDetailsText, modalClose, newPointsLayout, offerDetailsLink, pharmacyActionUrl,
          pharmacyHeader, pharmacyLayout, pharmacyText, pharmacyView, redeemPoints,
          resendVerificationEmail, resendVerificationMessage, resendVerificationModule, rlAccordion,
          shopyourWayTitle, spendNextTier, storeWideHeader, storeWideLayout, storeWideText,
          storeWideView, storewideActionUrl, verificationEmailModule, verificationSentText,
          verifyEmailText, viewPointsHistoryView, welcomemessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the name appended, reports the missing id at bind time instead of leaving
    // a null field to fail at some later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
