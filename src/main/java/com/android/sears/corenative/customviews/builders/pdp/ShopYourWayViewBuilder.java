/*
 * Builds the product page's rewards accordion, which shows the cashback earned in points for a
 * product and, for logged-in members, a prompt to verify email or phone. Callers pass product JSON
 * to setShopYourWayData or updateShopYourWayDataForInstorePrice. Each makes the section visible
 * and starts a GetApplicableOffersTask built from price, seller and indicator fields. On a 201
 * reply, setupShopYourWay fills the title, stores totalPoints and offersSet, and calls
 * setupShopYourWayPoints and setTextForAccordian. The class is its own accordion listener, so the
 * first opening re-renders the offer text from the stored offersSet. Construction inflates both
 * layouts before init, which finds the views and, for a logged-in member, starts a profile lookup
 * that may reveal the verification module.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.pdp.GetApplicableOffersTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyEmailTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyMobileNumberTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.dordavia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Accordion and registers itself as the listener in init. Most view fields are found once
 * in init and reused by the asynchronous response handlers, which also share offersSet,
 * totalPoints and dollars.
 */
public class ShopYourWayViewBuilder extends Accordion implements Accordion.IAccordionListener {
    final String TAG = "ShopYourWayViewBuilder";
    /**
     * Header layout inflated in the constructor and placed inside the accordion's toggle area by
     * insertAccordionView. showShopYourWayView and hideShopYourWayView switch its visibility.
     */
    View sywCustomAccView;
    private View rlVariantSelectView;
    private RelativeLayout rlCashBackView;
    private RelativeLayout rlPointsView;
    /**
     * The accordion's own view from getAccordionView. It holds the default title, the toggle
     * container, the variant-select prompt and the title TextView that setupShopYourWay writes.
     */
    private View shopYourWayAccView;
    private JsonObject productDetails;
    private View shopYourWayView;
    private Context context;
    /**
     * Set only by setupShopYourWay from a successful offers reply. It stays null until then, so
     * setTextForAccordian returns false and shows nothing if the accordion opens first.
     */
    private JSONObject offersSet;
    private SpannableString noPointsRedeemSpannable;
    private TextView tvBaseValue;
    private TextView tvDecimalValue;
    private TextView tvBaseValue2;
    private TextView tvDecimalValue2;
    private TextView tvOfferMessage;
    private TextView tvRedeemLater;
    private TextView sywSubTitle;
    private String sessionId;
    private boolean showMemberSignupModule = false;
    /**
     * Second rewardPotential value from the last reply. A value above zero is the one shown in the
     * title.
     */
    private float dollars;
    /**
     * First rewardPotential value from the last reply, in points at 1000 points per dollar. It
     * feeds getBonusPoints and the fallback title, so it must be set before setupShopYourWayPoints
     * runs.
     */
    private int totalPoints;
    // Flag to check if variant is selected.
    private boolean isVariantSelected = false;

    /**
     * Member status from the profile lookup, or from the "Member Status" preference when the reply
     * lacks it. Only "P" (any case) allows the verification module to show.
     */
    private String userState;

    /**
     * Inflates the body layout and the header layout, inserts the body into the accordion, and
     * stores the context before init. init reads context and the body view, so this order must
     * hold.
     */
    public ShopYourWayViewBuilder(Context context) {
        super(context, "Shop Your Way");
        sywCustomAccView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pdp_syw_accordion, null);
        shopYourWayView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pdp_shop_your_way, null);
        super.insertView(shopYourWayView);
        this.context = context;
        init();
    }

    /**
     * Caches the views used later, builds the redemption notice text and wires the click handlers.
     * It hides sign-in links and starts the profile lookup for a logged-in member, then adds the
     * custom header and registers the listener.
     */
    private void init() {
        // Only the plain text of this spannable is used later, when it is appended to the title
        // for restricted redemption.
        noPointsRedeemSpannable = Util.getStyledString(context.getString(R.string.txt_points_cant_redeem), Typeface.BOLD, Color.RED);
        shopYourWayAccView = getAccordionView();
        tvBaseValue = (TextView) shopYourWayView.findViewById(R.id.tv_base_value);
        tvDecimalValue = (TextView) shopYourWayView.findViewById(R.id.tv_decimal_value);
        tvOfferMessage = (TextView) shopYourWayView.findViewById(R.id.tv_syw_offer_msg);
        rlPointsView = (RelativeLayout) shopYourWayView.findViewById(R.id.rl_points_view);
        // Unlike the other views, the variant-select prompt is found in the accordion view and not
        // in the body layout.
        rlVariantSelectView = shopYourWayAccView.findViewById(R.id.rl_variant_select_view);
        rlCashBackView = (RelativeLayout) shopYourWayView.findViewById(R.id.rl_cashback_view);
        tvBaseValue2 = (TextView) shopYourWayView.findViewById(R.id.tv_base_value2);
        tvDecimalValue2 = (TextView) shopYourWayView.findViewById(R.id.tv_decimal_value2);
        tvRedeemLater = (TextView) shopYourWayView.findViewById(R.id.tv_redeem_later);
        sywSubTitle = (TextView) shopYourWayView.findViewById(R.id.syw_sub_title);

        View shopYourWayLayUp = shopYourWayView.findViewById(R.id.syw_signIn_joinFree);

        final LinearLayout shopYourWaySignUp = (LinearLayout) shopYourWayView.findViewById(R.id.resend_verification_module);
        final TextView emailTextView = (TextView) shopYourWayView.findViewById(R.id.email_text);
        final TextView verifyMembershipTextView = (TextView) shopYourWayView.findViewById(R.id.tv_verify_membership);

        // Hide sign in / join free if the user is logged in
        if (IRPSessionUtils.isMemberLoggedIn()) {
            // memberLookUp runs asynchronously. The verification module can appear only after its
            // reply arrives, not during this call.
            shopYourWayLayUp.setVisibility(View.GONE);
            // Hits member lookup service while screen loads.
            memberLookUp(shopYourWaySignUp, emailTextView, verifyMembershipTextView);
        }

        // Listeners are attached whether or not a member is logged in. The sign-in and join links
        // still respond whenever their block is visible.
        setOnClickListeners(shopYourWaySignUp, emailTextView, verifyMembershipTextView);

        // Must run after shopYourWayAccView is assigned above, because insertAccordionView looks
        // up views inside it.
        insertAccordionView(sywCustomAccView);
        // With this listener set, the first expansion of the accordion calls onAccordionFirstOpen
        // and so setTextForAccordian.
        setAccordianListener(this);
    }

    /**
     * Wires the benefits link, sign-in and join links, and the resend-email, send-text and close
     * actions. The verification views are passed in or found here as finals, so the task callbacks
     * can update the same widgets.
     */
    private void setOnClickListeners(final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView verifyMembershipTextView) {
        TextView tvMemberBenefits = (TextView) shopYourWayView.findViewById(R.id.syw_member_benefits);
        tvMemberBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMemberBenefits();
            }
        });

        final RelativeLayout verifyEmailLayout = (RelativeLayout) shopYourWayView.findViewById(R.id.verification_email_module);
        final TextView tvVerifyConfirmation = (TextView) shopYourWayView.findViewById(R.id.tv_verify_confirmation);
        final TextView resendVerificationEmail = (TextView) shopYourWayView.findViewById(R.id.resend_verification_email);
        final TextView tvSendTextMessage = (TextView) shopYourWayView.findViewById(R.id.tv_send_text_message);
        TextView tvClose = (TextView) shopYourWayView.findViewById(R.id.tv_close);

        // The label case depends on the configured store: lower case when STORE_NAME matches this
        // name (any case), upper case otherwise.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            resendVerificationEmail.setText(context.getResources().getString(R.string.resend_email).toLowerCase());
            tvSendTextMessage.setText(context.getResources().getString(R.string.send_text_message).toLowerCase());
        } else {
            resendVerificationEmail.setText(context.getResources().getString(R.string.resend_email).toUpperCase());
            tvSendTextMessage.setText(context.getResources().getString(R.string.send_text_message).toUpperCase());
        }

        shopYourWayView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSignInRegister(false);
            }
        });

        shopYourWayView.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSignInRegister(true);
            }
        });

        // Each click clears the sessionId field and starts a new email verification task. That
        // task updates the same module, confirmation and label views passed here.
        shopYourWayView.findViewById(R.id.resend_verification_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationEmail(verifyEmailLayout, sessionId, shopYourWaySignUp, emailTextView, resendVerificationEmail, tvSendTextMessage, tvVerifyConfirmation, verifyMembershipTextView);

            }
        });

        // Same flow as the email action, but it starts the text message task, whose success also
        // needs a "00" status in the reply body.
        shopYourWayView.findViewById(R.id.tv_send_text_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationTextMessage(verifyEmailLayout, sessionId, shopYourWaySignUp, emailTextView, resendVerificationEmail, tvSendTextMessage, tvVerifyConfirmation, verifyMembershipTextView);

            }
        });


        // Hides only the confirmation layout. The other verification views stay as the last task
        // left them.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyEmailLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * A null productDetails keeps the previously stored product, while isVariantSelected is always
     * replaced. The section is shown at once, and the offers request is skipped inside
     * getShopYourWayApplicableOffer if no product was ever stored.
     */
    public void setShopYourWayData(JsonObject productDetails, boolean isVariantSelected) {
        if (productDetails != null)
            this.productDetails = productDetails;

        this.isVariantSelected = isVariantSelected;

        showShopYourWayView();
        getShopYourWayApplicableOffer();
    }

    /**
     * Same flow as setShopYourWayData, but prices come from the given LeasingOnlinePrice.
     * isVariantSelected keeps its last value.
     */
    public void updateShopYourWayDataForInstorePrice(JsonObject productDetails, LeasingOnlinePrice price) {
        if (productDetails != null)
            this.productDetails = productDetails;

        showShopYourWayView();
        getShopYourWayApplicableOfferForInstorePrice(price);
    }

    /**
     * Hides the accordion's default title and adds the custom header into the toggle container, so
     * the header is what the user taps.
     */
    private void insertAccordionView(View sywCustomAccView) {
        TextView accTitle = (TextView) shopYourWayAccView.findViewById(R.id.accTitle);
        accTitle.setVisibility(View.GONE);

        RelativeLayout accToggle = (RelativeLayout) shopYourWayAccView.findViewById(R.id.accToggle);
        accToggle.addView(sywCustomAccView);
    }

    /**
     * Returns the result of setTextForAccordian. That result is false when no offers reply has
     * arrived yet or the stored offers could not be parsed.
     */
    @Override
    public boolean onAccordionFirstOpen(LinearLayout prdDetailView) {
        return setTextForAccordian();
    }

    @Override
    public void onAccordionOpen(LinearLayout dropdownView) {
    }

    @Override
    public void onAccordionClose(LinearLayout dropdownView) {
    }

    /**
     * Walks offersSet.applicableOffer in order and builds one text block. BASE entries also
     * refresh the point values and still add their own line. RedemptionRestricted entries are
     * skipped entirely. A JSONException from any entry aborts the whole pass, and the method
     * returns false with the text unchanged.
     */
    private boolean setTextForAccordian() {
        try {
            if (offersSet != null) {
                String applicableOffer = "";
                JSONArray applicableOfferArray = offersSet.getJSONArray("applicableOffer");
                for (int i = 0; i <applicableOfferArray.length(); i++) {
                    JSONObject appObj = applicableOfferArray.getJSONObject(i);
                    if (appObj.getString("offerCode").equals("BASE")) {
                        setupShopYourWayPoints(appObj);

                    } else if (appObj.getString("offerCode").equals("RedemptionRestricted")) {
                        continue;
                    }
                    if (appObj.getString("offerName") != null ) {
                        String offerName = appObj.getString("offerName");
                        // The expiry text is appended directly after the name with no separator.
                        // It is empty when the field is absent.
                        String offerExpires = appObj.has("expires") ? appObj.getString("expires") : "";
                        String endDTTM ="";
                        if(appObj.has("endDTTM")) {
                           endDTTM =  appObj.getString("endDTTM");
                            // A timestamp such as yyyy-MM-ddThh:mm:ss is cut at the first 'T',
                            // leaving only the date part.
                            if(!TextUtils.isEmpty(endDTTM) && endDTTM.contains("T")){
                                String[] tokens = endDTTM.split("T");
                                if(tokens.length>0)
                                    endDTTM = tokens[0];
                            }
                        }
                        if (!offerName.isEmpty()) {
                            String offerNameWithDate = "";
                            if (endDTTM != null) {
                                // Splitting yyyy-MM-dd on '-' gives year, month and day, so the
                                // suffix becomes "Ends MM/dd". With fewer than three parts, for
                                // example an empty or absent endDTTM, the suffix is empty.
                                String[] dateTokens = endDTTM.split("-");
                                // Expects a yyyy-MM-dd date
                                if (dateTokens.length > 2) {
                                    offerNameWithDate = "Ends "+ dateTokens[1] + "/" + dateTokens[2];
                                } else {
                                    offerNameWithDate = "";
                                }
                            }
                            // Each offer line ends with a blank line, so several offers appear as
                            // separate paragraphs above the fixed bottom message.
                            applicableOffer = applicableOffer
                                    + offerName + offerExpires + " " + offerNameWithDate + "\n\n";
                        }
                    }
                }

                // The fixed bottom message follows the collected offer lines, even when there are
                // no offer lines.
                String bottomMsg = applicableOffer + context.getResources().getString(R.string.syw_bottom_msg);
                if (!bottomMsg.isEmpty()) {
                    tvOfferMessage.setVisibility(View.VISIBLE);
                    tvOfferMessage.setText(bottomMsg);
                }
                tvRedeemLater.setText(context.getResources().getString(R.string.txt_redeem_later));

                // Replaces the text set just above with the same message plus a space and the
                // point-redemption notice.
                tvOfferMessage.setText(TextUtils.concat(bottomMsg," ", context.getString(R.string.syw_bottom_msg_point_not_redeem)));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works out the base, bonus and total cashback for a BASE offer and chooses which layout shows
     * it. totalPoints must already hold the reply's first reward value. For example, base 2500 and
     * totalPoints 4000 give a bonus of 1500, so $2.50 base plus $1.50 bonus makes a $4.00 total.
     */
    private void setupShopYourWayPoints(JSONObject appObj) throws JSONException {
        int basePoints = appObj.getInt("offerRewardPotential");
        int bonusPoints = getBonusPoints(basePoints, totalPoints);
        TextView sywBasePoints = (TextView)shopYourWayView.findViewById(R.id.syw_base_points);
        TextView sywBonusPointsLabel = (TextView)shopYourWayView.findViewById(R.id.syw_bonus_points_label);
        TextView sywBonusPoints = (TextView)shopYourWayView.findViewById(R.id.syw_bonus_points);

        // Float division turns points into dollars at 1000 per dollar, for example 2500 to 2.5,
        // truncated to two decimal places.
        double cashValue = Util.truncateAmountAfterPrecision((float) basePoints / 1000,2);
        double cashBonusValue = Util.truncateAmountAfterPrecision((float) bonusPoints / 1000,2);
        double totalCashBackValue = cashValue + cashBonusValue;

        // Locale.US makes '.' the decimal mark, so the split gives the whole part and the cents.
        // For example, 4.0 becomes "4.00", which splits into "4" and "00".
        String[] totalTokens = String.valueOf(String.format(Locale.US, "%.2f", totalCashBackValue)).split("\\.");

        sywBasePoints.setText("$" + String.format("%.2f", cashValue));

        // Values are shown when the product has no productVariant field, the field is null, or its
        // value is not VARIATION. A VARIATION product shows only the variant-select prompt.
        if(productDetails == null || productDetails.get("productVariant") == null ||  productDetails.get("productVariant").isJsonNull() ||  ( !productDetails.get("productVariant").getAsString().equals("VARIATION")) ){
            rlVariantSelectView.setVisibility(View.GONE);
            // With bonus points, the cashback layout shows the base/bonus breakdown and the total.
            // Without them, the points layout shows only the total, and cents are shown only
            // when they are not "00".
            if(bonusPoints > 0) {

            // With a bonus, the cashback layout shows the bonus amount and the total split into
            // dollars and cents. For example, a total of 4.00 shows "4" and "00".
            rlCashBackView.setVisibility(View.VISIBLE);
            rlPointsView.setVisibility(View.GONE);
            sywBonusPoints.setText("$" + String.format("%.2f", cashBonusValue));
            tvBaseValue.setText(""+totalTokens[0]);

                sywBonusPoints.setVisibility(View.VISIBLE);
                sywBonusPointsLabel.setVisibility(View.VISIBLE);

            tvDecimalValue.setText(""+totalTokens[1]);
            } else {
                // Without a bonus, the points layout shows the total. For example, 3.50 shows "3"
                // and "50", while 3.00 shows "3" and no cents.
                rlCashBackView.setVisibility(View.GONE);
                rlPointsView.setVisibility(View.VISIBLE);
                tvBaseValue2.setText("" +  totalTokens[0]);
                if(!totalTokens[1].equalsIgnoreCase("00"))
                    tvDecimalValue2.setText("" +  totalTokens[1]);
                else
                    tvDecimalValue2.setText("");
            }
            tvRedeemLater.setText(context.getResources().getString(R.string.txt_redeem_later));
        } else {
            // For a VARIATION product, both value layouts are hidden until a specific variant's
            // data is passed in.
            rlVariantSelectView.setVisibility(View.VISIBLE);
            rlPointsView.setVisibility(View.GONE);
            rlCashBackView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the accordion title and offer details from the applicable offers response.
     */
    private void setupShopYourWay(JSONObject offersResponse) throws JSONException {
        // Expects rewardsSummary.rewardPotentialDetails[0].rewardPotential with at least two
        // entries and an offersSet object. Any missing part throws JSONException, which the
        // calling task callback catches and logs.
        shopYourWayAccView.setVisibility(View.VISIBLE);

        JSONObject reward = offersResponse.getJSONObject("rewardsSummary");
        JSONObject rewardPotentialDetails = reward.getJSONArray("rewardPotentialDetails").getJSONObject(0);
        JSONArray rewardPotential = rewardPotentialDetails.getJSONArray("rewardPotential");
        JSONObject regularPointsRewardPotential = rewardPotential.getJSONObject(0);
        JSONObject savingPointsRewardPotential = rewardPotential.getJSONObject(1);

        // Set before the offer loop below, because setupShopYourWayPoints derives the bonus from
        // it.
        totalPoints= regularPointsRewardPotential.getInt("rewardPotentialValue");
        dollars = (float) savingPointsRewardPotential.getDouble("rewardPotentialValue");
        // Positive only when dollars is greater than zero. This picks the first title branch.
        int iDollar =    Float.compare(dollars,0);


        TextView accTitle = (TextView) shopYourWayAccView.findViewById(R.id.syw_title);

        // Stays true unless productVariant is present, not null, and equal to VARIATION.
        boolean memberEligible = true;

        if(productDetails != null && productDetails.get("productVariant") != null && ! productDetails.get("productVariant").isJsonNull() )
            memberEligible = !productDetails.get("productVariant").getAsString().equals("VARIATION");
        double totalCashbackValue = Util.truncateAmountAfterPrecision(dollars,2);

        // Title choice: dollars above zero shows that amount; otherwise nonzero totalPoints shows
        // points/1000; otherwise a title without an amount. For example, dollars 0 and totalPoints
        // 12345 give 12.345, truncated to 12.34, shown as "$12.34 CASHBACK". The %, format adds
        // grouping, so 1234.5 becomes "1,234.50".
        if (iDollar > 0  && memberEligible) {
            SpannableString cashBackSpan =  new SpannableString("$" + String.format("%,.2f",totalCashbackValue) + " CASHBACK");
            cashBackSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, cashBackSpan.length(), 0);
            accTitle.setText(TextUtils.concat("Get ",cashBackSpan, " in points"));
        } else {
            if(totalPoints != 0 && memberEligible){
                double totalCashback = Util.truncateAmountAfterPrecision((float) totalPoints / 1000,2);
                SpannableString cashBackSpan =  new SpannableString("$" + String.format("%,.2f",totalCashback) + " CASHBACK");
                cashBackSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, cashBackSpan.length(), 0);
                accTitle.setText(TextUtils.concat("Get ",cashBackSpan, " in points"));
            } else {
                accTitle.setText("Get CASHBACK" + " in points");
            }
        }

        // Stored for later openings of the accordion, where setTextForAccordian reads it again.
        offersSet = offersResponse.getJSONObject("offersSet");
        boolean isVariationProduct = false;
        if (offersSet != null) {
            JSONArray applicableOfferArray = offersSet.getJSONArray("applicableOffer");
            for (int i = 0; i < applicableOfferArray.length(); i++) {
                JSONObject appObj = applicableOfferArray.getJSONObject(i);
                if (appObj.getString("offerCode").equals("BASE")) {
                    setupShopYourWayPoints(appObj);

                } else if (appObj.getString("offerCode").equals("RedemptionRestricted")) {
                    // Any RedemptionRestricted entry marks the product as restricted. The entry
                    // adds nothing else here.
                    isVariationProduct = true;
                    continue;
                }
            }

            // This subtitle is set whenever offers are present, whatever the product variant or
            // selection state.
            sywSubTitle.setText("Make a selection to see point values");

            // Point redemption is restricted: append the notice to the title.
            if (memberEligible && isVariationProduct) {
                // The restriction notice is added on a new line after the title when the product
                // is not a variation or a variant is selected.
                accTitle.setText(accTitle.getText() + "\n" + noPointsRedeemSpannable.toString());
            } else if (isVariantSelected && isVariationProduct) {
                accTitle.setText(accTitle.getText() + "\n" + noPointsRedeemSpannable.toString());
            }

            // Invoke to get details for sywCustomAccView.
            setTextForAccordian();
        }
    }

    /**
     * Open dialog for member benefits
     */
    private void openMemberBenefits() {
        // Inflates the benefits layout into a layered Dialog shown through the activity's fragment
        // manager. The context must be a BaseActivity for the cast to succeed.
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pdp_member_benefits_dialog, null);

        View sywSignIn = view.findViewById(R.id.dia_signIn_joinFree);

        final Dialog memberBenefitsDialog = new Dialog();
        memberBenefitsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, "Shop Your Way Benefits");
        memberBenefitsDialog.show(((BaseActivity) context).getFragmentManager(), "Member Benefits Dialog");

        // Hide sign in and join free text if the user is logged in
        if (IRPSessionUtils.isMemberLoggedIn()) {
            // The view is already inside the shown dialog, so hiding it here takes effect
            // immediately.
            sywSignIn.setVisibility(View.GONE);
        }

        view.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts sign-in and closes the dialog, so it does not stay on top of the profile
                // flow.
                goToSignInRegister(false);
                memberBenefitsDialog.dismiss();
            }
        });

        view.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSignInRegister(true);
                memberBenefitsDialog.dismiss();
            }
        });
    }

    /**
     * Go to sign in or register
     * @param isRegister - if true show register option, sign in otherwise
     */
    private void goToSignInRegister(boolean isRegister) {
        // The context must be a MenuDrawerActivity. The shared isLoginFromNative flag is set
        // before the profile flow starts, so that flow can see the request came from this screen.
        MenuDrawerActivity activity = (MenuDrawerActivity) context;
        AndroidConstants.isLoginFromNative = true;
        activity.executeProfileClicked(isRegister);
    }

    /**
     * Service to get Applicable Offer Service
     */
    private void getShopYourWayApplicableOffer() {
        // Gathers the request fields from the stored product JSON and starts the offers task.
        // partNum is read without a presence check, so it must be present. The other fields fall
        // back to these defaults: regular price "0", offer price 0, not a marketplace item, and no
        // merchant type.
        if (productDetails != null) {
            String itemNumber = productDetails.get("partNum").getAsString();
            String fullRegPrice = "0";
            String merchantType = null;
            float offerPrice = 0;
            boolean isMarketPlaceItem = false;
            try {
                if (productDetails.has("price")) {
                    JsonElement obj = productDetails.get("price");
                    // A JSON null price is skipped, so both price defaults remain.
                    if (!(obj instanceof JsonNull)) {
                        JsonObject priceObj = (JsonObject) obj;
                        if (priceObj.get("regularPrice") != null && !priceObj.get("regularPrice").getAsString().isEmpty())
                            fullRegPrice = priceObj.get("regularPrice").getAsString();

                        if (priceObj.get("finalPrice") != null) {
                            try {
                                // A non-numeric finalPrice leaves the offer price at 0 instead of
                                // failing the request.
                                offerPrice = priceObj.get("finalPrice").getAsFloat();
                            } catch (NumberFormatException e) {
                                //do nothing
                            }
                        }
                    }
                }

                if(productDetails.has("marketPlaceItemInd")){
                    isMarketPlaceItem = productDetails.get("marketPlaceItemInd").getAsBoolean();
                }

                if(productDetails.has("defaultSeller")){
                    merchantType = productDetails.getAsJsonObject("defaultSeller").get("merchantType").getAsString();
                }
            } catch (UnsupportedOperationException ex) {
                // Gson throws this when a field has an unexpected shape. Fields read before the
                // failure keep their values and the request is still sent.
                ex.printStackTrace();
                Logger.d("TAG_PDP", "JUnsupportedOperationException for GetApplicableOffers API  in PDP ShopYourWay");
            }

            // ksn is sent as an empty string when it is absent or null.
            String ksn = (productDetails.get("ksn") == null || productDetails.get("ksn").isJsonNull()) ? "" :  productDetails.get("ksn").getAsString();

            // Quantity is fixed at 1. The clearance, redemption and sale indicators and the first
            // uIds offerId are read from the product at this moment.
            GetApplicableOffersTask  getApplicableOffersTask = new GetApplicableOffersTask(itemNumber, fullRegPrice, offerPrice, 1, isMarketPlaceItem, merchantType, ksn , checkClearanceIndicator(), checksywRedeemptionIndicator(), checkSaleIndicator(), isVariantSelected, getFirstUID())  {
                @Override
                protected void onPostExecute(SALResponseModel SALResponseModel) {
                    super.onPostExecute(SALResponseModel);
                    // Only a 201 reply updates the section. A null reply or any other code leaves
                    // the current title and values as they were.
                    if (SALResponseModel != null && SALResponseModel.getResponseCode() == 201) {
                        String response = SALResponseModel.getResponseString();
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d(ShopYourWayViewBuilder.this.TAG, "serviceAPI: responce " + obj.toString());
                            setupShopYourWay(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                        }
                    }
                }
            };
            getApplicableOffersTask.execute();
        }
    }

    /**
     * Same request as getShopYourWayApplicableOffer, but it prefers the display prices of the
     * given LeasingOnlinePrice. When price is null, it falls back to the product's own price
     * object.
     */
    private void getShopYourWayApplicableOfferForInstorePrice(LeasingOnlinePrice price) {
        if (productDetails != null) {
            String itemNumber = productDetails.get("partNum").getAsString();
            String fullRegPrice = "0";
            String merchantType = null;
            float offerPrice = 0;
            boolean isMarketPlaceItem = false;
            try {
                if (price != null) {
                    if (price.getRegularPriceDisplay() != null && !price.getRegularPriceDisplay().isEmpty())
                        fullRegPrice = price.getRegularPriceDisplay();

                    if (price.getFinalPriceDisplay() != null) {
                        // The final display price must parse as a float, for example "19.99"
                        // becomes 19.99.
                        offerPrice = Float.parseFloat(price.getFinalPriceDisplay());
                    }
                } else {
                    if (productDetails.getAsJsonObject("price").get("regularPrice") != null && !productDetails.getAsJsonObject("price").get("regularPrice").getAsString().isEmpty())
                        fullRegPrice = productDetails.getAsJsonObject("price").get("regularPrice").getAsString();

                    if (productDetails.getAsJsonObject("price").get("finalPrice") != null) {

                        offerPrice = productDetails.getAsJsonObject("price").get("finalPrice").getAsFloat();

                    }
                }

                // marketPlaceItemInd and defaultSeller are read only when present, as in the other
                // offers request.
                if (productDetails.has("marketPlaceItemInd"))
                    isMarketPlaceItem = productDetails.get("marketPlaceItemInd").getAsBoolean();
                if (productDetails.has("defaultSeller"))
                    merchantType = productDetails.getAsJsonObject("defaultSeller").get("merchantType").getAsString();
            } catch (UnsupportedOperationException ex) {
                ex.printStackTrace();
                Logger.d("TAG_PDP", "JUnsupportedOperationException for GetApplicableOffers API  in PDP ShopYourWay");
            }
            String ksn = (productDetails.get("ksn") == null || productDetails.get("ksn").isJsonNull()) ? "" : productDetails.get("ksn").getAsString();
            // isVariantSelected comes from the last setShopYourWayData call, because this path
            // does not change it.
            GetApplicableOffersTask getApplicableOffersTask = new GetApplicableOffersTask(itemNumber, fullRegPrice, offerPrice, 1, isMarketPlaceItem, merchantType, ksn, checkClearanceIndicator(), checksywRedeemptionIndicator(), checkSaleIndicator(), isVariantSelected, getFirstUID()) {
                @Override
                protected void onPostExecute(SALResponseModel responseModal) {
                    super.onPostExecute(responseModal);
                    // As in the other request, only a 201 reply rebuilds the section through
                    // setupShopYourWay.
                    if (responseModal != null && responseModal.getResponseCode() == 201) {
                        String response = responseModal.getResponseString();
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d(ShopYourWayViewBuilder.this.TAG, "serviceAPI: responce " + obj.toString());
                            setupShopYourWay(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                        }
                    }
                }
            };
            getApplicableOffersTask.execute();
        }
    }

    /**
     * Hides the body, the default title, the toggle container and the custom header. The accordion
     * view itself stays visible.
     */
    public void hideShopYourWayView(){
        if(shopYourWayView != null){
            shopYourWayView.setVisibility(View.GONE);
        }
        if(sywCustomAccView != null){
            TextView accTitle = (TextView) shopYourWayAccView.findViewById(R.id.accTitle);
            accTitle.setVisibility(View.GONE);

            View accToggle = shopYourWayAccView.findViewById(R.id.accToggle);
            accToggle.setVisibility(View.GONE);
        }
        if(sywCustomAccView != null){
            sywCustomAccView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the body, header and toggle. The default title stays hidden, as insertAccordionView
     * left it.
     */
    public void showShopYourWayView(){
        if(shopYourWayView != null){
            shopYourWayView.setVisibility(View.VISIBLE);
        }

        if(sywCustomAccView != null) {
            sywCustomAccView.setVisibility(View.VISIBLE);
            View accToggle = shopYourWayAccView.findViewById(R.id.accToggle);
            accToggle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reveals the verification module directly, without the profile lookup checks that
     * memberLookUp applies.
     */
    public void shopYourViewNewMemberSignUp() {
        LinearLayout emailVerificationModule = (LinearLayout) shopYourWayView.findViewById(R.id.resend_verification_module);
        emailVerificationModule.setVisibility(View.VISIBLE);

    }

    /**
     * Sends a verification email with a progress bar shown around the task. A 200 reply swaps the
     * module for the confirmation layout. Any other code turns the module into an error state and
     * hides its actions.
     */
    public void sendVerificationEmail(final RelativeLayout verifyEmailLayout, String sessionId, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView resendVerificationEmail, final TextView sendTextMessage, final TextView tvVerifyConfirmation, final TextView verifyMembershipTextView) {

        VerifyEmailTask verificationTask = new VerifyEmailTask("email") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);

                ((MenuDrawerActivity) context).hideProgressBar();

                // Only the HTTP code is checked here. The reply body is not read.
                int responseCode = responseModal.getResponseCode();

                switch (responseCode) {
                    case 200:

                        shopYourWaySignUp.setVisibility(View.GONE);
                        verifyEmailLayout.setVisibility(View.VISIBLE);
                        tvVerifyConfirmation.setText(R.string.verification_email);

                        break;

                    default:

                        emailTextView.setText(context.getString(R.string.verification_failed));

                        emailTextView.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                        shopYourWaySignUp.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));

                        resendVerificationEmail.setVisibility(View.GONE);
                        sendTextMessage.setVisibility(View.GONE);
                        verifyMembershipTextView.setVisibility(View.GONE);

                        break;
                }
            }
        };

        verificationTask.execute();
    }

    /**
     * Sends a verification text with a progress bar shown only while the activity is not
     * finishing. Success needs both HTTP 200 and a body status of "00". A missing body or
     * unparsable JSON leaves status null and leads to the error state.
     */
    private void sendVerificationTextMessage(final RelativeLayout verifyEmailLayout, String sessionId, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView resendVerificationEmail, final TextView sendTextMessage, final TextView tvVerifyConfirmation, final TextView verifyMembershipTextView) {

        VerifyMobileNumberTask verifyMobileNumberTask = new VerifyMobileNumberTask(sessionId) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (context != null && !((MenuDrawerActivity) context).isFinishing())
                    ((MenuDrawerActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                if (context != null && !((MenuDrawerActivity) context).isFinishing())
                    ((MenuDrawerActivity) context).hideProgressBar();
                String status = null;

                if (responseModal.getResponseString() != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(responseModal.getResponseString());
                        status = jsonObject.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if ((responseModal.getResponseCode() == 200) && "00".equals(status)) {
                        shopYourWaySignUp.setVisibility(View.GONE);
                        verifyEmailLayout.setVisibility(View.VISIBLE);
                        tvVerifyConfirmation.setText(R.string.str_verification_text_sent);

                    } else {
                        showVerificationError();
                    }
                } else {
                    showVerificationError();

                }

            }

            // Unlike the email path, the error state here also hides the confirmation text.
            private void showVerificationError() {
                emailTextView.setText(context.getString(R.string.verification_failed));

                emailTextView.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                shopYourWaySignUp.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));

                sendTextMessage.setVisibility(View.GONE);
                tvVerifyConfirmation.setVisibility(View.GONE);
                resendVerificationEmail.setVisibility(View.GONE);
                verifyMembershipTextView.setVisibility(View.GONE);

            }
        };
        verifyMobileNumberTask.execute();

    }

    /**
     * Looks up the member with the stored number, or "-1" when none is stored. From the first
     * member in the reply it decides whether to show the verification module, then passes that
     * decision to loadSignUpModule.
     */
    public void memberLookUp(final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView verifyMembershipTextView) {

        String sywId = Util.getStringSharedPreference(context, "SYWR_NUMBER");
        ProfileLookUpTask profileLookUpTask = new ProfileLookUpTask() {

            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);

                // Used as the fallback source of member status when the reply has none or the
                // lookup fails.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                if (responseModal != null && responseModal.getResponseCode() == 200) {

                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) responseModal;

                    // When the reply has no usable first member, showMemberSignupModule keeps its
                    // previous value, which starts as false.
                    if (profileLookUpModel != null && profileLookUpModel.getMembers() != null && !profileLookUpModel.getMembers().isEmpty() && profileLookUpModel.getMembers().get(0) != null) {
                        if (profileLookUpModel.getMembers().get(0).getMemberStatus() != null) {
                            userState = profileLookUpModel.getMembers().get(0).getMemberStatus();
                            Logger.e("ShopYourWayViewBuilder", "memberStatus=" + userState);
                        } else {
                            userState = sharedPreferences.getString("Member Status", "");
                        }
                        // Both dates start as the current time. When memberSinceDate is present,
                        // date becomes a fixed cutoff and memberDate the member's join date.
                        Date date = new Date();
                        Date memberDate = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        if (profileLookUpModel.getMembers().get(0).getMemberSinceDate() != null) {
                            SimpleDateFormat inputSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
                            try {
                                date = dateFormat.parse("15/11/2017");
                                // Formatting to dd/MM/yyyy and parsing back drops the time of day,
                                // so only the calendar day is compared.
                                String output = sdf.format(inputSDF.parse(profileLookUpModel.getMembers().get(0).getMemberSinceDate()));
                                memberDate = sdf.parse(output);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The module shows only when email and mobile are not both verified, the
                        // join day is strictly after the cutoff, and the status is "P". For
                        // example, a "P" member who joined after the cutoff with email verified
                        // but mobile unverified sees it.
                        if ((profileLookUpModel.getMembers().get(0).getEmailVerified() && profileLookUpModel.getMembers().get(0).getMobileVerified()) || !memberDate.after(date) || !"P".equalsIgnoreCase(userState)) {
                            showMemberSignupModule = false;
                        } else {
                            showMemberSignupModule = true;
                        }
                    }
                } else {
                    // A null or non-200 reply reads status from preferences and keeps the module
                    // hidden.
                    userState = sharedPreferences.getString("Member Status", "");
                    showMemberSignupModule = false;

                }

                // Called after every reply, including failures. loadSignUpModule acts only when
                // the flag is true.
                loadSignUpModule(shopYourWaySignUp, emailTextView, showMemberSignupModule, verifyMembershipTextView);

            }
        };

        // Hits service with syw number, else with -1 to get not login user response.
        if (sywId.isEmpty()) {
            // The thread pool executor lets the lookup run alongside other tasks instead of
            // queuing behind them on the serial default.
            profileLookUpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"-1"});
        } else {
            profileLookUpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{sywId});
        }
    }


    /**
     * Only ever shows the module and sets its prompt texts. A false flag leaves the module's
     * visibility unchanged.
     */
    public void loadSignUpModule(LinearLayout shopYourWaySignUp, TextView emailTextView, boolean showMemberSignupModule, TextView verifyMembershipTextView) {
        if (showMemberSignupModule) {
            shopYourWaySignUp.setVisibility(View.VISIBLE);
            emailTextView.setText(context.getString(R.string.email_dont_missout_on_points));
            verifyMembershipTextView.setText(context.getString(R.string.email_verify_your_membership_today));
        }
    }

    /**
     * The redemption eligibility flag is false when the product is missing or lacks sywRdmElig.
     */
    private boolean checksywRedeemptionIndicator(){
        if(productDetails !=null && productDetails.has("sywRdmElig"))
            return productDetails.get("sywRdmElig").getAsBoolean();
        else
            return false;
    }

    /**
     * True only when price.indicators.clearance exists and is true. Any missing level gives false.
     */
    private boolean checkClearanceIndicator(){

        if(productDetails !=null && productDetails.has("price") && productDetails.getAsJsonObject("price").has("indicators") && productDetails.getAsJsonObject("price").getAsJsonObject("indicators").has("clearance"))
            return productDetails.getAsJsonObject("price").getAsJsonObject("indicators").get("clearance").getAsBoolean();
        else
            return  false;

    }

    /**
     * Same lookup as the clearance check, but for price.indicators.sale.
     */
    private boolean checkSaleIndicator(){

        if(productDetails !=null && productDetails.has("price") && productDetails.getAsJsonObject("price").has("indicators") && productDetails.getAsJsonObject("price").getAsJsonObject("indicators").has("sale"))
            return productDetails.getAsJsonObject("price").getAsJsonObject("indicators").get("sale").getAsBoolean();
        else
            return  false;

    }

    /**
     * Returns the offerId of the first uIds entry. It returns null when there is no product, uIds
     * is absent, null or empty, or the first entry lacks offerId.
     */
    private String getFirstUID(){
        if(productDetails !=null && productDetails.has("uIds")   && !productDetails.get("uIds").isJsonNull() && productDetails.getAsJsonArray("uIds").size() > 0 && productDetails.getAsJsonArray("uIds").get(0).getAsJsonObject().has("offerId"))
            return productDetails.getAsJsonArray("uIds").get(0).getAsJsonObject().get("offerId").getAsString();
        else
            return  null;
    }

    /**
     * The bonus is the part of the total above the base, never negative. For example, total 4000
     * and base 2500 give 1500, while total 2000 and base 2500 give 0.
     */
    private int getBonusPoints(int basePoints, int totalPoint){
       return (totalPoint > basePoints)  ? (totalPoint - basePoints) : 0;
    }
}
