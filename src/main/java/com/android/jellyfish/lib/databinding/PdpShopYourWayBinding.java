/*
 * Binds the points and membership panel layout to typed fields, including an included sign-in
 * section that gets a binding of its own. inflate loads the layout and passes the root to bind.
 * bind searches for each child by id, and for the included section it runs that section's own
 * bind. If any required view is absent, bind stops at the first one and throws an exception naming
 * its id. Only when all lookups succeed does it build the instance, whose fields stay fixed for
 * its lifetime.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpShopYourWayBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a LinearLayout; every public field refers to a view
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so whatever view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final EnterpriseTextView emailText;

  @NonNull
  public final LinearLayout llPointsView;

  @NonNull
  public final NewTextFieldNormal offerDescription;

  @NonNull
  public final EnterpriseTextView resendVerificationEmail;

  @NonNull
  public final LinearLayout resendVerificationModule;

  @NonNull
  public final RelativeLayout rlCashbackView;

  @NonNull
  public final RelativeLayout rlPointsView;

  @NonNull
  public final RelativeLayout rlVariantSelectView;

  @NonNull
  public final NewTextFieldNormal sywBasePoints;

  @NonNull
  public final NewTextFieldNormal sywBasePointsLabel;

  @NonNull
  public final NewTextFieldNormal sywBonusPoints;

  @NonNull
  public final NewTextFieldNormal sywBonusPointsLabel;

  @NonNull
  public final EnterpriseTextView sywMemberBenefits;

  /**
   * Not a single view but the binding of the included section, so its children are reached through
   * this object's own fields.
   */
  @NonNull
  public final PdpSywSigninJoinfreeBinding sywSignInJoinFree;

  @NonNull
  public final NewTextFieldNormal sywSubTitle;

  @NonNull
  public final LinearLayout titleText;

  /**
   * tvBaseValue and tvBaseValue2, like the Decimal and Dollar pairs, are separate views with
   * distinct ids. Each field of a pair points to its own view.
   */
  @NonNull
  public final EnterpriseTextView tvBaseValue;

  @NonNull
  public final EnterpriseTextView tvBaseValue2;

  @NonNull
  public final MenuIconTextView tvClose;

  @NonNull
  public final TextViewOpenSansBold tvDecimalValue;

  @NonNull
  public final TextViewOpenSansBold tvDecimalValue2;

  @NonNull
  public final EnterpriseTextView tvDollar;

  @NonNull
  public final EnterpriseTextView tvDollar2;

  @NonNull
  public final NewTextFieldNormal tvInPoints;

  @NonNull
  public final NewTextFieldNormal tvRedeemLater;

  @NonNull
  public final EnterpriseTextView tvSendTextMessage;

  @NonNull
  public final NewTextFieldNormal tvSywOfferMsg;

  @NonNull
  public final EnterpriseTextView tvVerifyConfirmation;

  @NonNull
  public final NewTextFieldNormal tvVerifyMembership;

  @NonNull
  public final RelativeLayout verificationEmailModule;

  /**
   * Arguments are positional, and many share a type, such as tvDollar and tvDollar2 or the
   * NewTextFieldNormal fields. A swap of two same-typed arguments here or at the call in bind
   * would compile and silently bind the wrong view.
   */
  private PdpShopYourWayBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull EnterpriseTextView emailText, @NonNull LinearLayout llPointsView,
      @NonNull NewTextFieldNormal offerDescription,
      @NonNull EnterpriseTextView resendVerificationEmail,
      @NonNull LinearLayout resendVerificationModule, @NonNull RelativeLayout rlCashbackView,
      @NonNull RelativeLayout rlPointsView, @NonNull RelativeLayout rlVariantSelectView,
      @NonNull NewTextFieldNormal sywBasePoints, @NonNull NewTextFieldNormal sywBasePointsLabel,
      @NonNull NewTextFieldNormal sywBonusPoints, @NonNull NewTextFieldNormal sywBonusPointsLabel,
      @NonNull EnterpriseTextView sywMemberBenefits,
      @NonNull PdpSywSigninJoinfreeBinding sywSignInJoinFree,
      @NonNull NewTextFieldNormal sywSubTitle, @NonNull LinearLayout titleText,
      @NonNull EnterpriseTextView tvBaseValue, @NonNull EnterpriseTextView tvBaseValue2,
      @NonNull MenuIconTextView tvClose, @NonNull TextViewOpenSansBold tvDecimalValue,
      @NonNull TextViewOpenSansBold tvDecimalValue2, @NonNull EnterpriseTextView tvDollar,
      @NonNull EnterpriseTextView tvDollar2, @NonNull NewTextFieldNormal tvInPoints,
      @NonNull NewTextFieldNormal tvRedeemLater, @NonNull EnterpriseTextView tvSendTextMessage,
      @NonNull NewTextFieldNormal tvSywOfferMsg,
      @NonNull EnterpriseTextView tvVerifyConfirmation, @NonNull NewTextFieldNormal tvVerifyMembership,
      @NonNull RelativeLayout verificationEmailModule) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.emailText = emailText;
    this.llPointsView = llPointsView;
    this.offerDescription = offerDescription;
    this.resendVerificationEmail = resendVerificationEmail;
    this.resendVerificationModule = resendVerificationModule;
    this.rlCashbackView = rlCashbackView;
    this.rlPointsView = rlPointsView;
    this.rlVariantSelectView = rlVariantSelectView;
    this.sywBasePoints = sywBasePoints;
    this.sywBasePointsLabel = sywBasePointsLabel;
    this.sywBonusPoints = sywBonusPoints;
    this.sywBonusPointsLabel = sywBonusPointsLabel;
    this.sywMemberBenefits = sywMemberBenefits;
    this.sywSignInJoinFree = sywSignInJoinFree;
    this.sywSubTitle = sywSubTitle;
    this.titleText = titleText;
    this.tvBaseValue = tvBaseValue;
    this.tvBaseValue2 = tvBaseValue2;
    this.tvClose = tvClose;
    this.tvDecimalValue = tvDecimalValue;
    this.tvDecimalValue2 = tvDecimalValue2;
    this.tvDollar = tvDollar;
    this.tvDollar2 = tvDollar2;
    this.tvInPoints = tvInPoints;
    this.tvRedeemLater = tvRedeemLater;
    this.tvSendTextMessage = tvSendTextMessage;
    this.tvSywOfferMsg = tvSywOfferMsg;
    this.tvVerifyConfirmation = tvVerifyConfirmation;
    this.tvVerifyMembership = tvVerifyMembership;
    this.verificationEmailModule = verificationEmailModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpShopYourWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpShopYourWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, which
    // is what bind must receive. The parent is passed only so suitable layout params are created.
    // Requesting attachment with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pdp_shop_your_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpShopYourWayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Lookups follow the order of the field declarations and stop at the first failure. For
    // instance, if tv_close and tv_dollar are both absent, tv_close is reported because it is
    // searched first. findViewById searches the root and its descendants and returns the first
    // match, so a duplicated id binds only one of the views.
    missingId: {
      id = R.id.divider_line;
      // findViewById is generic, so for the typed lookups that follow, a view with the right id
      // but another class throws ClassCastException instead of reaching the missing-id message.
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.email_text;
      EnterpriseTextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.ll_points_view;
      LinearLayout llPointsView = rootView.findViewById(id);
      if (llPointsView == null) {
        break missingId;
      }

      id = R.id.offer_description;
      NewTextFieldNormal offerDescription = rootView.findViewById(id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.resend_verification_email;
      EnterpriseTextView resendVerificationEmail = rootView.findViewById(id);
      if (resendVerificationEmail == null) {
        break missingId;
      }

      id = R.id.resend_verification_module;
      LinearLayout resendVerificationModule = rootView.findViewById(id);
      if (resendVerificationModule == null) {
        break missingId;
      }

      id = R.id.rl_cashback_view;
      RelativeLayout rlCashbackView = rootView.findViewById(id);
      if (rlCashbackView == null) {
        break missingId;
      }

      id = R.id.rl_points_view;
      RelativeLayout rlPointsView = rootView.findViewById(id);
      if (rlPointsView == null) {
        break missingId;
      }

      id = R.id.rl_variant_select_view;
      RelativeLayout rlVariantSelectView = rootView.findViewById(id);
      if (rlVariantSelectView == null) {
        break missingId;
      }

      id = R.id.syw_base_points;
      NewTextFieldNormal sywBasePoints = rootView.findViewById(id);
      if (sywBasePoints == null) {
        break missingId;
      }

      id = R.id.syw_base_points_label;
      NewTextFieldNormal sywBasePointsLabel = rootView.findViewById(id);
      if (sywBasePointsLabel == null) {
        break missingId;
      }

      id = R.id.syw_bonus_points;
      NewTextFieldNormal sywBonusPoints = rootView.findViewById(id);
      if (sywBonusPoints == null) {
        break missingId;
      }

      id = R.id.syw_bonus_points_label;
      NewTextFieldNormal sywBonusPointsLabel = rootView.findViewById(id);
      if (sywBonusPointsLabel == null) {
        break missingId;
      }

      id = R.id.syw_member_benefits;
      EnterpriseTextView sywMemberBenefits = rootView.findViewById(id);
      if (sywMemberBenefits == null) {
        break missingId;
      }

      // The include's container is fetched as a plain View so it can be handed to the nested
      // binding below.
      id = R.id.syw_signIn_joinFree;
      View sywSignInJoinFree = rootView.findViewById(id);
      if (sywSignInJoinFree == null) {
        break missingId;
      }
      // The nested bind validates the included section's children itself. A child missing there
      // raises that binding's own exception naming the child's id, before any later lookup in this
      // method runs.
      PdpSywSigninJoinfreeBinding binding_sywSignInJoinFree = PdpSywSigninJoinfreeBinding.bind(sywSignInJoinFree);

      // Lookups resume after the nested binding succeeds; the id variable was reset by this
      // assignment, so reporting still names the current step.
      id = R.id.syw_sub_title;
      NewTextFieldNormal sywSubTitle = rootView.findViewById(id);
      if (sywSubTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      LinearLayout titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_base_value;
      EnterpriseTextView tvBaseValue = rootView.findViewById(id);
      if (tvBaseValue == null) {
        break missingId;
      }

      id = R.id.tv_base_value2;
      EnterpriseTextView tvBaseValue2 = rootView.findViewById(id);
      if (tvBaseValue2 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MenuIconTextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_decimal_value;
      TextViewOpenSansBold tvDecimalValue = rootView.findViewById(id);
      if (tvDecimalValue == null) {
        break missingId;
      }

      id = R.id.tv_decimal_value2;
      TextViewOpenSansBold tvDecimalValue2 = rootView.findViewById(id);
      if (tvDecimalValue2 == null) {
        break missingId;
      }

      id = R.id.tv_dollar;
      EnterpriseTextView tvDollar = rootView.findViewById(id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tv_dollar2;
      EnterpriseTextView tvDollar2 = rootView.findViewById(id);
      if (tvDollar2 == null) {
        break missingId;
      }

      id = R.id.tv_in_points;
      NewTextFieldNormal tvInPoints = rootView.findViewById(id);
      if (tvInPoints == null) {
        break missingId;
      }

      id = R.id.tv_redeem_later;
      NewTextFieldNormal tvRedeemLater = rootView.findViewById(id);
      if (tvRedeemLater == null) {
        break missingId;
      }

      id = R.id.tv_send_text_message;
      EnterpriseTextView tvSendTextMessage = rootView.findViewById(id);
      if (tvSendTextMessage == null) {
        break missingId;
      }

      id = R.id.tv_syw_offer_msg;
      NewTextFieldNormal tvSywOfferMsg = rootView.findViewById(id);
      if (tvSywOfferMsg == null) {
        break missingId;
      }

      id = R.id.tv_verify_confirmation;
      EnterpriseTextView tvVerifyConfirmation = rootView.findViewById(id);
      if (tvVerifyConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_verify_membership;
      NewTextFieldNormal tvVerifyMembership = rootView.findViewById(id);
      if (tvVerifyMembership == null) {
        break missingId;
      }

      id = R.id.verification_email_module;
      RelativeLayout verificationEmailModule = rootView.findViewById(id);
      if (verificationEmailModule == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The nested binding, not the
      // raw include view, is passed in the sywSignInJoinFree slot. The cast requires a
      // LinearLayout root.
      return new PdpShopYourWayBinding((LinearLayout) rootView, dividerLine, emailText, llPointsView,
          offerDescription, resendVerificationEmail, resendVerificationModule, rlCashbackView,
          rlPointsView, rlVariantSelectView, sywBasePoints, sywBasePointsLabel, sywBonusPoints,
          sywBonusPointsLabel, sywMemberBenefits, binding_sywSignInJoinFree, sywSubTitle, titleText,
          tvBaseValue, tvBaseValue2, tvClose, tvDecimalValue, tvDecimalValue2, tvDollar, tvDollar2,
          tvInPoints, tvRedeemLater, tvSendTextMessage, tvSywOfferMsg, tvVerifyConfirmation,
          tvVerifyMembership, verificationEmailModule);
    }
    // Reached only by a break, so id holds the id of the lookup that returned null, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
