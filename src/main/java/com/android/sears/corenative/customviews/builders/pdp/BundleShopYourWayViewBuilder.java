/*
 * Builds a collapsible rewards panel for a product detail screen. Construction inflates the
 * content, hides the accordion until offer data arrives and, for a logged-in member, starts a
 * profile lookup that may show a verification prompt. setShopYourWayData stores product and price
 * values and requests applicable offers. A 201 response goes to setupShopYourWay, which stores the
 * offers set and reward totals in fields, sets the header title and fills the panel.
 * handleAccordionOpen reads those shared fields, so the panel only gets content once that response
 * has been handled. The verification links run email or text tasks that swap the prompt for a
 * confirmation or an error state.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.tasks.sal.pdp.GetApplicableOffersTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyEmailTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyMobileNumberTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as its own accordion listener, so the first open of the panel runs the same
 * fill logic that the offers response runs.
 */
public class BundleShopYourWayViewBuilder extends Accordion implements Accordion.IAccordionListener {
    private final String TAG = "BundleShopYrWayVwBuildr";
    private View shopYourWayView;
    private View shopYourWayAccView;
    private View rlVariantSelectView;

    private TextView tvOfferMessage;
    TextView tvBaseValue;
    private TextView tvBaseValue2;
    TextView tvDecimalValue;
    private TextView tvDecimalValue2;
    /**
     * The offersSet object from the latest applicable-offers response. It stays null until a
     * response is parsed, and while it is null handleAccordionOpen returns false without touching
     * the views.
     */
    private JSONObject offersSet;
    /**
     * Points total from the first rewardPotential entry; setupShopYourWayPoints treats anything
     * above the base points as bonus points.
     */
    private int totalPoints;
    /**
     * Dollar total from the second rewardPotential entry; it drives the header title and the large
     * split amount in the points breakdown.
     */
    private float dollars;
    private String sessionId;
    private String userState;
    private Context context;
    private boolean showMemberSignupModule = false;
    /**
     * Reused for two meanings: setSYWRPointData first stores the price here, then overwrites it
     * with the derived cashback dollars. setupShopYourWayPoints multiplies it by 1000 to recover a
     * points figure when an offer reports zero reward potential.
     */
    private double finalSalePrice;

    private GenericProductDetail productDetails;
    private String finalPrice, regularPrice;
    private boolean isVariantSelected = false;
    private RelativeLayout rlPointsView;
    private RelativeLayout rlCashBackView;

    /**
     * The context is cast without checks to MenuDrawerActivity and BaseActivity in the click and
     * task handlers, so passing any other kind of Context makes those casts throw
     * ClassCastException.
     */
    public BundleShopYourWayViewBuilder( Context context) {


        super(context,"Shop Your Way");
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shopYourWayView = layoutInflater.inflate(R.layout.pdp_shop_your_way, null);
        this.context = context;
        init();
    }

    /**
     * Every view lookup here runs against the layout inflated inside this method, and that same
     * layout is inserted last through insertView. All later findViewById calls on shopYourWayView
     * therefore reach the displayed views.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shopYourWayAccView = getAccordionView();
        // The accordion stays hidden until an offers response or the price fallback makes it
        // visible.
        shopYourWayAccView.setVisibility(View.GONE);
        View sywAccView = layoutInflater.inflate(R.layout.pdp_syw_accordion, null);
        shopYourWayView = layoutInflater.inflate(R.layout.pdp_shop_your_way, null);
        tvBaseValue = shopYourWayView.findViewById(R.id.tv_base_value);
        tvDecimalValue = shopYourWayView.findViewById(R.id.tv_decimal_value);
        tvOfferMessage = shopYourWayView.findViewById(R.id.tv_syw_offer_msg);

        rlPointsView = shopYourWayView.findViewById(R.id.rl_points_view);
        rlCashBackView = shopYourWayView.findViewById(R.id.rl_cashback_view);
        tvBaseValue2 = shopYourWayView.findViewById(R.id.tv_base_value2);
        tvDecimalValue2 = shopYourWayView.findViewById(R.id.tv_decimal_value2);
        rlVariantSelectView = shopYourWayView.findViewById(R.id.rl_variant_select_view);
        final View signIn_joinFree = shopYourWayView.findViewById(R.id.syw_signIn_joinFree);
        final LinearLayout resendVerificationModule = shopYourWayView.findViewById(R.id.resend_verification_module);
        final TextView emailTextView = shopYourWayView.findViewById(R.id.email_text);
        final TextView verifyMembershipTextView = shopYourWayView.findViewById(R.id.tv_verify_membership);

        // Only logged-in members get the profile lookup and lose the sign-in/join row; signed-out
        // users keep that row, and the verification module stays as the layout defines it.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            signIn_joinFree.setVisibility(View.GONE);
            memberLookUp(resendVerificationModule, emailTextView, verifyMembershipTextView);
        }
        // Listeners are attached whether or not the user is logged in, and the verification module
        // is passed along so each verify handler can hide it or restyle it.
        setOnClickListeners(resendVerificationModule, emailTextView, verifyMembershipTextView);
        insertAccordionView(sywAccView);
        // With this listener in place, the first open delegates to handleAccordionOpen.
        setAccordianListener(this);

        super.insertView(shopYourWayView);
    }

    /**
     * The first parameter is the resend-verification module. The email and text handlers get it so
     * they can hide it on success or restyle it as an error on failure.
     */
    private void setOnClickListeners(final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView verifyMembershipTextView) {
        TextView memberBenefits = shopYourWayView.findViewById(R.id.syw_member_benefits);
        memberBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberBenefits();
            }
        });

        final RelativeLayout verifyEmailLayout = shopYourWayView.findViewById(R.id.verification_email_module);
        final TextView tvVerifyConfirmation = shopYourWayView.findViewById(R.id.tv_verify_confirmation);
        final TextView resendVerificationEmail = shopYourWayView.findViewById(R.id.resend_verification_email);
        final TextView tvSendTextMessage = shopYourWayView.findViewById(R.id.tv_send_text_message);
        TextView tvClose = shopYourWayView.findViewById(R.id.tv_close);
        // A case-insensitive match of the build's store name against the literal picks lower-case
        // link labels; any other store gets upper-case labels.
        if((AndroidConstants.STORE_NAME).equalsIgnoreCase("SEARS")){
            resendVerificationEmail.setText(context.getResources().getString(R.string.resend_email).toLowerCase());
            tvSendTextMessage.setText(context.getResources().getString(R.string.send_text_message).toLowerCase());
        }else{
            resendVerificationEmail.setText(context.getResources().getString(R.string.resend_email).toUpperCase());
            tvSendTextMessage.setText(context.getResources().getString(R.string.send_text_message).toUpperCase());
        }

        shopYourWayView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSignInRegister(false);
            }
        });

        shopYourWayView.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSignInRegister(true);
            }
        });

        shopYourWayView.findViewById(R.id.resend_verification_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationEmail(verifyEmailLayout, sessionId, shopYourWaySignUp, emailTextView, resendVerificationEmail, tvSendTextMessage, tvVerifyConfirmation, verifyMembershipTextView);
            }
        });

        shopYourWayView.findViewById(R.id.tv_send_text_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(context);
                sessionId = "";
                sendVerificationTextMessage(verifyEmailLayout, sessionId, shopYourWaySignUp, emailTextView, resendVerificationEmail, tvSendTextMessage, tvVerifyConfirmation, verifyMembershipTextView);
            }
        });

        // Close hides only the confirmation panel; the verification module stays in whatever state
        // the last task left it.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyEmailLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Public entry point: each call overwrites the stored inputs and starts a new offers request
     * right away. The response callback reads finalPrice again, so these fields must be set before
     * the request runs.
     */
    public void setShopYourWayData(GenericProductDetail productDetails, String finalPrice, String regularPrice, boolean variantSelected) {

        this.productDetails = productDetails;
        this.finalPrice = finalPrice;
        this.regularPrice = regularPrice;
        this.isVariantSelected = variantSelected;
        getShopYourWayApplicableOffer();

    }

    /**
     * Fallback header used when the offers response reports zero points and zero dollars. A null
     * or empty price leaves the title and visibility unchanged.
     */
    private void setSYWRPointData(String finalPrice) {
        if (!(finalPrice == null || finalPrice.isEmpty())) {
            // The first character is dropped whenever the string contains a dollar sign, so the
            // sign is expected at the front.
            if (finalPrice.contains("$")) {
                finalPrice = finalPrice.substring(1);
            }
            TextView sywTitle;
            shopYourWayAccView.setVisibility(View.VISIBLE);
            finalSalePrice = Double.parseDouble(finalPrice);
            SpannableString spannableString = null;
            sywTitle = shopYourWayAccView.findViewById(R.id.syw_title);

            // 10 points per dollar, 1000 points are worth $1
            finalSalePrice = finalSalePrice * 10;

            // Both branches do the same math: price × 10 ÷ 1000, which is price ÷ 100. For example
            // "$25.00" gives 25, then 250 points, then 0.25, shown as "$0.25 CASHBACK". Only a
            // price of exactly zero leaves the span null and shows the generic title.
            if (finalSalePrice != 0 && finalSalePrice >= 1000) {
                finalSalePrice = finalSalePrice / 1000;
                spannableString = new SpannableString("$" + String.format("%,.2f", finalSalePrice) + " CASHBACK");
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            } else if ((finalSalePrice != 0 && finalSalePrice < 1000)) {
                finalSalePrice = finalSalePrice / 1000;
                spannableString = new SpannableString("$" + String.format("%,.2f", finalSalePrice) + " CASHBACK");
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            }
            if (spannableString != null) {
                sywTitle.setText(TextUtils.concat("Get ", spannableString, " in points"));
            } else {
                sywTitle.setText("Get CASHBACK in points");
            }
        }
    }

    /**
     * Hides the accordion's default title and puts the custom header layout inside the toggle
     * area, so the header text comes from syw_title instead.
     */
    private void insertAccordionView(View sywCustomAccView) {
        TextView accTitle = shopYourWayAccView.findViewById(R.id.accTitle);
        RelativeLayout accToggle = shopYourWayAccView.findViewById(R.id.accToggle);
        accTitle.setVisibility(View.GONE);
        accToggle.addView(sywCustomAccView);
    }


    /**
     * The first open shows whatever handleAccordionOpen can build; it returns false while no
     * offers response has been stored.
     */
    @Override
    public boolean onAccordionFirstOpen(LinearLayout prdDetailView) {
        return handleAccordionOpen();
    }

    @Override
    public void onAccordionOpen(LinearLayout dropdownView) {
    }

    @Override
    public void onAccordionClose(LinearLayout dropdownView) {

    }

    /**
     * Builds the offer list by concatenating each offer's name and its optional expiry, with a
     * blank line between entries. An offer whose code is BASE also fills the points breakdown. It
     * runs from setupShopYourWay as well as on the first open, so the content can be ready before
     * the user expands the panel.
     */
    private boolean handleAccordionOpen() {
        try {
            if (offersSet != null) {

                String offers = "";
                JSONArray applicableOffer = offersSet.getJSONArray("applicableOffer");
                for (int i = 0; i < applicableOffer.length(); i++) {
                    JSONObject offerObj = applicableOffer.getJSONObject(i);
                    if (offerObj.getString("offerName") != null) {
                        String offerName = offerObj.getString("offerName");
                        String expires = offerObj.has("expires") ? offerObj.getString("expires") : "";
                        if (!offerName.isEmpty()) {
                            offers = offers + offerName + expires + "\n\n";
                        }
                    }
                    // A missing offerCode or offerName throws JSONException. That ends the loop
                    // through the catch and returns false, and tvOfferMessage keeps its earlier
                    // state.
                    String offerCode = offerObj.getString("offerCode");
                    if (offerCode.equals("BASE")) {
                        setupShopYourWayPoints(offerObj);
                    }
                }

                // The fixed bottom message is always appended after the offers.
                offers = offers + context.getResources().getString(R.string.syw_bottom_msg);

                if (!offers.isEmpty() ) {
                    tvOfferMessage.setVisibility(View.VISIBLE);
                    tvOfferMessage.setText(offers);
                }
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Bonus equals total minus base and is never negative. For example, base 250 and total 400
     * give 150; a total of 250 or less gives 0.
     */
    private int getBonusPoints(int basePoints, int totalPoints) {
        return totalPoints > basePoints ? totalPoints - basePoints : 0;
    }

    /**
     * Converts points to dollars at 1000 points per dollar and fills both the breakdown rows and
     * the large split amount. The large amount comes from the dollars field, not from basePoints
     * plus bonusPoints.
     */
    private void setupShopYourWayPoints( JSONObject offerObj) throws JSONException {
        rlVariantSelectView.setVisibility(View.GONE);
        int basePoints = offerObj.getInt("offerRewardPotential");
        if (basePoints == 0) {
            // The fallback only yields a non-zero value after setSYWRPointData has run. Otherwise
            // finalSalePrice still holds its default of 0, so basePoints stays 0.
            basePoints = (int) (finalSalePrice * 1000);
        }

        int bonusPoints = getBonusPoints(basePoints, totalPoints);
        double basePointsInDollars = (basePoints / 1000.0);
        TextView basePointsView = shopYourWayView.findViewById(R.id.syw_base_points);
        TextView pobonusPointsLableView = shopYourWayView.findViewById(R.id.syw_bonus_points_label);
        TextView pobonusPointsView = shopYourWayView.findViewById(R.id.syw_bonus_points);
        double bonusPointsInDollars = (bonusPoints / 1000.0);
        double totalPointsInDollars = basePointsInDollars + bonusPointsInDollars;
        double truncatedTotal = Util.truncateAmountAfterPrecision(dollars, 2);
        // The truncated dollar value is formatted with Locale.US and two decimals, so splitting on
        // the period always gives whole and fraction parts. For example, 3.45 splits into "3" and
        // "45".
        String[] totalReedemSplit = String.valueOf(String.format(Locale.US, "%.2f", truncatedTotal)).split("\\.");
        basePointsView.setText("$" + String.format("%.2f", basePointsInDollars));
        // When there is a bonus, the bonus rows appear and the first value pair is filled.
        // Otherwise the cashback layout is hidden, the points layout is shown and the second pair
        // is filled, and a "00" fraction is left out, so 5.00 shows only "5".
        if (bonusPoints > 0) {
            pobonusPointsView.setText("$" + String.format("%.2f", bonusPointsInDollars));
            tvBaseValue.setText("" + totalReedemSplit[0]);
            pobonusPointsView.setVisibility(View.VISIBLE);
            pobonusPointsLableView.setVisibility(View.VISIBLE);
            tvDecimalValue.setText("" + totalReedemSplit[1]);
        } else {
            rlCashBackView.setVisibility(View.GONE);
            rlPointsView.setVisibility(View.VISIBLE);
            tvBaseValue2.setText("" + totalReedemSplit[0]);
            if (!totalReedemSplit[1].equalsIgnoreCase("00"))
                tvDecimalValue2.setText("" + totalReedemSplit[1]);
        }
    }

    /**
     * Expects rewardsSummary.rewardPotentialDetails[0].rewardPotential to hold at least two
     * entries: points first, dollars second. A missing key or entry throws JSONException, and the
     * task callback catches it after the accordion has already been made visible.
     */
    private void setupShopYourWay(JSONObject responce) throws JSONException {
        shopYourWayAccView.setVisibility(View.VISIBLE);
        JSONObject rewardsSummary = responce.getJSONObject("rewardsSummary");
        JSONArray rewardPotentialDetails = rewardsSummary.getJSONArray("rewardPotentialDetails");
        JSONArray rewardPotential = rewardPotentialDetails.getJSONObject(0).getJSONArray("rewardPotential");
        offersSet = responce.getJSONObject("offersSet");
        totalPoints = rewardPotential.getJSONObject(0).getInt("rewardPotentialValue");
        dollars = (float) rewardPotential.getJSONObject(1).getDouble("rewardPotentialValue");
        // When both totals are zero, setSYWRPointData has to run before handleAccordionOpen,
        // because it sets the finalSalePrice value that the BASE offer may fall back on.
        if (totalPoints == 0 && dollars == 0.0f) {
            setSYWRPointData(finalPrice);
            handleAccordionOpen();
            return;
        }
        handleAccordionOpen();
        // Float.compare is positive only for a positive dollar amount. For example, 1.5 produces
        // "Get $1.50 CASHBACK in points", with a grouping comma above a thousand; zero or a
        // negative amount gets the generic title.
        int cashBack = Float.compare(dollars, 0.0f);
        SpannableString spannableString = null;
        TextView sywTitle = shopYourWayAccView.findViewById(R.id.syw_title);
        if (cashBack > 0) {
            spannableString = new SpannableString("$" + String.format("%,.2f", dollars) + " CASHBACK");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
            sywTitle.setText(TextUtils.concat("Get ", spannableString, " in points"));
        } else {
            sywTitle.setText("Get CASHBACK in points");
        }
    }

    /**
     * Shows a member-benefits dialog from its own layout. The dialog's sign-in and join buttons do
     * the same as the panel's buttons and then dismiss the dialog.
     */
    private void openMemberBenefits() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.pdp_member_benefits_dialog, null);
        final View sign_in_join_free = layout.findViewById(R.id.dia_signIn_joinFree);
        final Dialog memberBenefitsDialog = new Dialog();
        memberBenefitsDialog.initDialog(Dialog.DIALOG_TYPE.LAYER, layout,"Shop your Way");
        memberBenefitsDialog.show(((BaseActivity) context).getFragmentManager(), "Member Benefits Dialog");

        // The login check runs after show(); logged-in members see the dialog without the
        // sign-in/join row.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            sign_in_join_free.setVisibility(View.GONE);
        }

        layout.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSignInRegister(false);
                memberBenefitsDialog.dismiss();

            }
        });

        layout.findViewById(R.id.join_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToSignInRegister(true);
                memberBenefitsDialog.dismiss();

            }
        });
    }


    /**
     * Sign-in buttons pass false and join buttons pass true to the host activity, which must be a
     * MenuDrawerActivity.
     */
    private void goToSignInRegister(boolean isJoinFreeClicked) {
        ((MenuDrawerActivity)context).executeProfileClicked(isJoinFreeClicked);
    }

    /**
     * Resolves prices before calling the offers service. The regular price comes from the caller's
     * string, else the price object, else the product field, else "0". The final price comes from
     * the caller's string without "$", else the price object's final price, else the sale price,
     * else 0. Nothing is requested when productDetails is null.
     */
    private void getShopYourWayApplicableOffer() {
        if (productDetails!=null) {
            String fullSKU = productDetails.getPartNum();
            String  strRegPrice = "0";
            float finalPriceFloat = 0.0f;

            if (TextUtils.isEmpty(regularPrice)) {
                if (productDetails.getPrice() != null && productDetails.getPrice().getRegularPrice() != null) {
                    strRegPrice = productDetails.getPrice().getRegularPrice();
                } else if (productDetails.getRegularPrice() != null) {
                    strRegPrice = productDetails.getRegularPrice();;
                }

            } else {
                strRegPrice = regularPrice;
            }

            if (!TextUtils.isEmpty(finalPrice)) {
                finalPriceFloat = Float.parseFloat(finalPrice.replace("$", ""));

            } else {
                if (productDetails.getPrice() != null && productDetails.getPrice().getFinalPrice() != null) {
                    finalPriceFloat = Float.parseFloat(productDetails.getPrice().getFinalPrice());
                } else if (productDetails.getSalePrice() != null) {
                    finalPriceFloat = Float.parseFloat(productDetails.getSalePrice());

                }
            }

            boolean isSale = false, isClearance = false;
            // The Boolean clearance and sale indicators are read only when they are non-null, so a
            // missing indicator counts as false.
            if (productDetails.getPrice() != null && productDetails.getPrice().getIndicators() != null) {
                if (productDetails.getPrice().getIndicators().getClearance() != null)
                    isClearance = productDetails.getPrice().getIndicators().getClearance();
                if (productDetails.getPrice().getIndicators().getSale() != null)
                    isSale = productDetails.getPrice().getIndicators().getSale();
            }
            boolean isBuyNow = productDetails.isSywRdmElig();

            // An anonymous subclass overrides onPostExecute, so the response is handled on
            // completion. Only the setup call touches this builder's views.
            final GetApplicableOffersTask getApplicableOffersTask = new GetApplicableOffersTask(fullSKU, strRegPrice, finalPriceFloat,  1, false, null, "", isClearance, isBuyNow, isSale,isVariantSelected,null) {
                @Override
                protected void onPostExecute(SALResponseModel responseModel) {
                    Logger.d("TAG_PDP", "JSON Parsing for GetApplicableOffers API failed in PDP ShopYourWay");
                    super.onPostExecute(responseModel);
                    // Only a 201 code is treated as success. A null response or any other code
                    // leaves the accordion hidden unless an earlier response already showed it.
                    if (responseModel != null && responseModel.getResponseCode() == 201) {
                        try {
                            JSONObject serviceAPI = new JSONObject(responseModel.getResponseString());
                            Log.d(TAG, "serviceAPI: responce "+serviceAPI.toString());
                            setupShopYourWay(serviceAPI);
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
     * The progress bar is shown before the request and hidden after it. A 200 hides the
     * verification module and shows the confirmation panel with the email text. Any other code
     * turns the module into an error message and hides all three action links.
     */
    public void sendVerificationEmail(final RelativeLayout verifyEmailLayout, String sessionId, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView resendVerificationEmail, final TextView sendTextMessage, final TextView tvVerifyConfirmation, final TextView verifyMembershipTextView) {

        VerifyEmailTask verifyEmailTask = new VerifyEmailTask("email") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                ((MenuDrawerActivity) context).hideProgressBar();
                if (response.getResponseCode() == 200) {
                    shopYourWaySignUp.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    tvVerifyConfirmation.setText(R.string.verification_email);
                } else {
                    emailTextView.setText(context.getString(R.string.verification_failed));
                    emailTextView.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                    shopYourWaySignUp.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));
                    resendVerificationEmail.setVisibility(View.GONE);
                    sendTextMessage.setVisibility(View.GONE);
                    verifyMembershipTextView.setVisibility(View.GONE);

                }
            }
        };
        verifyEmailTask.execute();
    }

    /**
     * Same flow as the email path, but the progress bar calls are skipped when the context is null
     * or the activity is finishing.
     */
    private void sendVerificationTextMessage(final RelativeLayout verifyEmailLayout, String sessionID, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView resendVerificationEmail, final TextView sendTextMessage, final TextView tvVerifyConfirmation, final TextView verifyMembershipTextView) {

        VerifyMobileNumberTask verifyMobileNumberTask = new VerifyMobileNumberTask(sessionID) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (context != null && !((MenuDrawerActivity) context).isFinishing()) {

                    ((MenuDrawerActivity) context).showProgressBar();
                }
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                if (context != null && !((MenuDrawerActivity) context).isFinishing()) {
                    ((MenuDrawerActivity) context).hideProgressBar();
                }
                JSONObject jObj = null;
                String status = null;
                try {
                    // If the body cannot be parsed, status stays null, which sends the result to
                    // the error branch below.
                    jObj = new JSONObject(response.getResponseString());
                    status = jObj.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success needs both HTTP 200 and a status of "00" in the body. The error branch
                // also hides the confirmation text, which the email path leaves alone.
                if (response.getResponseCode() == 200 && "00".equals(status)) {
                    shopYourWaySignUp.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    tvVerifyConfirmation.setText(R.string.str_verification_text_sent);

                } else {
                    emailTextView.setText(context.getString(R.string.verification_failed));
                    emailTextView.setTextColor(context.getResources().getColor(R.color.verification_error_text_color));
                    shopYourWaySignUp.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.verification_error_msg_bg));
                    sendTextMessage.setVisibility(View.GONE);
                    tvVerifyConfirmation.setVisibility(View.GONE);
                    resendVerificationEmail.setVisibility(View.GONE);
                    verifyMembershipTextView.setVisibility(View.GONE);

                }
            }
        };
        verifyMobileNumberTask.execute();
    }

    /**
     * Looks up the member number saved in preferences and decides from the first returned member
     * whether to show the verification prompt. The decision is passed to loadSignUpModule in every
     * branch.
     */
    public void memberLookUp(final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView verifyMembershipTextView) {
        String smpMemberId = Util.getStringSharedPreference(context, "SYWR_NUMBER");
        ProfileLookUpTask task = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

                // The response is cast to ProfileLookUpModel, so ProfileLookUpTask must deliver
                // that subtype for a 200. The member status comes from the first member, or from
                // the stored "Member Status" preference when the response has none.
                if (response != null && response.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUp = (ProfileLookUpModel) response;
                    if (profileLookUp != null && profileLookUp.getMembers() != null && profileLookUp.getMembers().get(0) != null) {
                        if (profileLookUp.getMembers().get(0).getMemberStatus() != null) {
                            userState = profileLookUp.getMembers().get(0).getMemberStatus();
                        } else {
                            userState = sp.getString("Member Status", "");
                        }
                        Date membershipDueDate = new Date();
                        Date memberSince = new Date();
                        SimpleDateFormat membershipDueDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat memberSinceFormat = new SimpleDateFormat("dd/MM/yyyy");
                        if (profileLookUp.getMembers().get(0).getMemberSinceDate() != null) {
                            // The member-since value is parsed with the timestamp pattern,
                            // formatted and parsed again as day/month/year, so the time of day is
                            // dropped before it is compared with the fixed cutoff date. A
                            // ParseException is only printed.
                            SimpleDateFormat incorrectFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
                            try {
                                membershipDueDate = membershipDueDateFormat.parse("15/11/2017");
                                memberSince = memberSinceFormat.parse(memberSinceFormat.format(incorrectFormat.parse(profileLookUp.getMembers().get(0).getMemberSinceDate())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // The prompt stays hidden when email and mobile are both verified, when
                        // the member joined on or before the cutoff, or when the status is not
                        // "P". It appears only for an unverified "P" member who joined after the
                        // cutoff.
                        if ((profileLookUp.getMembers().get(0).getEmailVerified() && profileLookUp.getMembers().get(0).getMobileVerified()) || (!memberSince.after(membershipDueDate) || !"P".equalsIgnoreCase(userState))) {
                            showMemberSignupModule = false;
                        } else {
                            showMemberSignupModule = true;
                        }
                    }
                } else {

                    // On a null or non-200 response, the status falls back to the stored
                    // preference and the prompt is hidden.
                    userState = sp.getString("Member Status", "");
                    showMemberSignupModule = false;
                }
                loadSignUpModule(shopYourWaySignUp, emailTextView, showMemberSignupModule, verifyMembershipTextView);
            }
        };
        // When no member number is stored, "-1" is sent in place of an empty identifier.
        if (smpMemberId.isEmpty()) {
            task.execute("-1");
        } else {
            task.execute(smpMemberId);
        }
    }

    /**
     * Can only reveal the module and set its texts; when the flag is false, the module keeps
     * whatever visibility it already had.
     */
    public void loadSignUpModule(LinearLayout shopYourWaySignUp, TextView emailTextView, boolean showMemberSignupModule, TextView verifyMembershipTextView) {
        if (showMemberSignupModule) {
            shopYourWaySignUp.setVisibility(View.VISIBLE);
            emailTextView.setText(context.getString(R.string.email_dont_missout_on_points));
            verifyMembershipTextView.setText(context.getString(R.string.email_verify_your_membership_today));
        }
    }
}
