/*
 * Shows a product page row with the number of other sellers and the lowest price among them, and
 * opens an offers dialog when tapped. setOtherOffers records the product and variant, and it
 * starts an async offers request keyed by the product uid and the user's membership codes. A
 * successful response is stored in mOtherOffers and passed to setOtherOffersUX, which rebuilds the
 * row. setOtherOffersUX can also be called directly; before any offers arrive it shows the minimum
 * from the merchant list. The fields set by these methods are shared state that displayOtherOffers
 * forwards to the activity's dialog.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.FbmMerchant;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.SoftVariant.VariantDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.tasks.sal.pdp.OtherOffersTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.Iterator;
import java.util.List;

public class OtherOffersViewBuilder implements View.OnClickListener {

    private Context context;
    private LinearLayout otherOffersView;
    /**
     * Holds the price as the plain string form of a number, such as "12.5", and is formatted as
     * currency only when shown.
     */
    private String lowestPrice;
    private int fbmMerchantCount;
    private String mainUrl;
    private String uid;
    private String sellerId;
    private String selectedPartNum;
    private String selectedItemPartNum;
    /**
     * Stays null until an offers request returns a 200 response.
     */
    private OtherOffers mOtherOffers;
    private Seller defaultSeller;
    private List<FbmMerchant> fbmMerchantList;
    private SofthardProductdetail msofthardProductdetail;
    private VariantDetails mvariantDetails;
    private String mapSetting;
    private IOtherOffersSelectionCallback otherOffersSelectionCallback;

    /**
     * Needs to be set before the row is tapped, because displayOtherOffers forwards whatever value
     * it holds then.
     */
    public void setOtherOffersSelectionCallback(IOtherOffersSelectionCallback otherOffersSelectionCallback) {
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }

    public OtherOffersViewBuilder(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        otherOffersView = new LinearLayout(context);
        otherOffersView.setLayoutParams(new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        otherOffersView.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Needs a product with an identity, a default seller and a non-null merchant list; otherwise
     * the dereferences below throw. uid is set before callOffersTask because the request is keyed
     * by it.
     */
    public void setOtherOffers(SofthardProductdetail softhardProductdetail, VariantDetails variantDetails) {
        this.msofthardProductdetail = softhardProductdetail;
        this.mvariantDetails = variantDetails;
        this.uid = softhardProductdetail.getIdentity().getUId();
        this.fbmMerchantList = msofthardProductdetail.getFbmMerchants();
        this.defaultSeller = msofthardProductdetail.getDefaultSeller();
        if (msofthardProductdetail.getMapIndicator() != null) {
            mapSetting = msofthardProductdetail.getMapIndicator().toString();
        }
        fbmMerchantCount = fbmMerchantList.size();
        // Falls back to the seller's sold-by value when there is no seller id.
        sellerId = msofthardProductdetail.getDefaultSeller().getSellerId() != null ?
                msofthardProductdetail.getDefaultSeller().getSellerId() : msofthardProductdetail.getDefaultSeller().getSoldBy();
        selectedPartNum = msofthardProductdetail.getPartNum();
        // A selected variant's item part number takes precedence over the product part number.
        if (mvariantDetails != null) {
            selectedItemPartNum = mvariantDetails.getItemPartNum();
        } else {
            selectedItemPartNum = selectedPartNum;
        }
        this.mainUrl = msofthardProductdetail.getMainImageURL();

        callOffersTask();

    }

    public void setOtherOffersUX(SofthardProductdetail softhardProductdetail, VariantDetails variantDetails) {
        this.msofthardProductdetail = softhardProductdetail;
        this.mvariantDetails = variantDetails;
        selectedPartNum = softhardProductdetail.getPartNum();
        if (mvariantDetails != null) {
            this.selectedItemPartNum = mvariantDetails.getItemPartNum();
            // The variant's default seller is stored here, but sellerId below is still taken from
            // the product's default seller.
            defaultSeller = mvariantDetails.getDefaultSeller();
        } else {
            this.selectedItemPartNum = selectedPartNum;
            defaultSeller = softhardProductdetail.getDefaultSeller();
        }
        // Rebuilding from an empty container keeps repeated calls, such as the one after the
        // offers load, from stacking rows.
        otherOffersView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        View offerView = inflater.inflate(R.layout.pdp_other_offers_view, null);
        otherOffersView.addView(offerView);
        otherOffersView.setOnClickListener(this);
        fbmMerchantList = softhardProductdetail.getFbmMerchants();
        fbmMerchantCount = fbmMerchantList.size();
        // The merchant-list minimum is only a first estimate. Once offers are loaded, the lowest
        // price among them replaces it when any offer qualifies.
        lowestPrice = getLowestPrice();
        if (mOtherOffers != null) {
            String offersLowestPrice = getLowestPriceFromOtherOffers(mOtherOffers, selectedItemPartNum);
            // "-1.0" is the string form of the sentinel used by getLowestPriceFromOtherOffers. For
            // example, offers for other parts priced "12.5" and "9.99" give "9.99", which replaces
            // the estimate.
            if (!"-1.0".equals(offersLowestPrice)) {
                lowestPrice = offersLowestPrice;
            }
        }
        sellerId = softhardProductdetail.getDefaultSeller().getSellerId() != null ?
                softhardProductdetail.getDefaultSeller().getSellerId() : softhardProductdetail.getDefaultSeller().getSoldBy();
        this.mainUrl = softhardProductdetail.getMainImageURL();
        TextView merchantCount = otherOffersView.findViewById(R.id.tv_offer_count);
        TextView seller = otherOffersView.findViewById(R.id.tv_offer_price);
        // For example, 3 merchants with two new offers give "3 Other Offers from".
        merchantCount.setText(fbmMerchantCount + " " + setItemConditionText(mOtherOffers));
        seller.setText(Util.currencyDecimalFormat(lowestPrice));
        // Writes the chosen item part number back into the product, so later readers of that model
        // see the same selection.
        softhardProductdetail.setItemPartNum(selectedItemPartNum);
        uid = softhardProductdetail.getIdentity().getUId();

    }

    // Builds the offer count label from the item conditions of the offers.
    private String setItemConditionText(OtherOffers otherOffers) {
        // Returns null when there are no offers. Every offer must have a non-null condition, or
        // the lowercase call throws.
        String countText = null;
        String other_Offers_Text = "Other Offers from";
        String used_Offers_Text = "Used Offers from";
        String new_and_Used_Offers_Text = "New and Used Offers from";
        if (otherOffers != null && otherOffers.getOffers() != null && otherOffers.getOffers().size() > 0) {
            Iterator<Offer> iterator = otherOffers.getOffers().iterator();
            int nCount = 0;
            int rCount = 0;
            int uCount = 0;
            int lnCount = 0;
            while (iterator.hasNext()) {
                Offer offer = iterator.next();
                // The tests are independent substring checks, so one condition can count in
                // several groups. For example, "Like New" counts as new.
                if (offer.getItemCondition().toLowerCase().contains("new")) {
                    nCount += 1;
                }
                if (offer.getItemCondition().toLowerCase().contains("refurb")) {
                    rCount += 1;
                }
                if (offer.getItemCondition().toLowerCase().contains("used")) {
                    uCount += 1;
                }
                if (offer.getItemCondition().toLowerCase().contains("other") ||
                        offer.getItemCondition().toLowerCase().contains("blemish")) {
                    lnCount += 1;
                }
            }
            // New takes priority over refurbished, then used, then other. For example, one new and
            // one used offer give "New and Used Offers from", and a single "refurbished" offer
            // gives "Refurbished Offer from".
            if (nCount > 0) {
                if (rCount == 0 && uCount == 0 && lnCount == 0) {
                    if (nCount > 1) {
                        countText = other_Offers_Text;
                    } else {
                        countText = "Other Offer from";
                    }
                } else {
                    countText = new_and_Used_Offers_Text;
                }
            } else if (rCount > 0) {
                if (uCount == 0 && lnCount == 0) {
                    if (rCount > 1) {
                        countText = "Refurbished Offers from";
                    } else {
                        countText = "Refurbished Offer from";
                    }
                } else {
                    countText = used_Offers_Text;
                }
            } else if (uCount > 0) {
                if (rCount == 0 && lnCount == 0 && uCount <= 1) {
                    countText = "Used Offer from";
                } else {
                    countText = used_Offers_Text;
                }
            } else if (lnCount > 0) {
                if (rCount == 0 && uCount == 0) {
                    if (lnCount > 1) {
                        countText = "Like New Offers from";
                    } else {
                        countText = "Like New Offer from";
                    }
                } else {
                    countText = used_Offers_Text;
                }
            } else {
                // Reached when no condition matched any group; the label then depends only on the
                // total number of offers.
                if (otherOffers.getOffers().size() > 1)
                    countText = other_Offers_Text;
                else
                    countText = "Other Offer from";
            }

        }
        return countText;
    }

    /**
     * Returns null for an empty or missing offer list. Otherwise it returns the minimum price as a
     * Double string, or "-1.0" when no offer qualifies.
     */
    private String getLowestPriceFromOtherOffers(OtherOffers otherOffers, String
            selectedItemPartNum) {
        String lowestPrice = null;
        if (otherOffers != null && otherOffers.getOffers() != null && otherOffers.getOffers().size() != 0) {
            Double priceInDouble = -1.0;
            for (Offer offer : otherOffers.getOffers()) {
                // Offers for the currently selected part, compared ignoring case, are left out, so
                // only alternatives count. selectedItemPartNum must be non-null.
                if (offer != null && !selectedItemPartNum.equalsIgnoreCase(offer.getPartNum())) {
                    try {
                        Double currentPriceInDouble = Double.parseDouble(offer.getPrice());
                        // -1.0 marks "no price yet", so the first parsable price seeds the
                        // minimum. Unparsable prices are skipped silently.
                        if (priceInDouble == -1.0) {
                            priceInDouble = currentPriceInDouble;
                        } else if (currentPriceInDouble < priceInDouble) {
                            priceInDouble = currentPriceInDouble;
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }
            // Double concatenation gives strings like "10.0" for 10 or "9.99" for 9.99.
            lowestPrice = priceInDouble + "";
        }
        return lowestPrice;
    }

    /**
     * Returns "0.00" for a missing or empty list. Otherwise it returns the minimum of the merchant
     * prices as a float string.
     */
    private String getLowestPrice() {
        String lowestPrice = "0.00";
        if (fbmMerchantList == null || fbmMerchantList.size() == 0)
            return lowestPrice;

        // A missing, empty or unparsable price stays 0 and takes part in the minimum. For example,
        // prices "15", "" and "12" yield "0.0".
        float priceInDouble = 0;
        try {
            if (fbmMerchantList.get(0) != null && fbmMerchantList.get(0).getPrice() != null && !TextUtils.isEmpty(fbmMerchantList.get(0).getPrice()))
                priceInDouble = Float.parseFloat(fbmMerchantList.get(0).getPrice());
        } catch (NumberFormatException nfe) {
            Logger.e(nfe);
        }

        for (int i = 1; i < fbmMerchantList.size(); i++) {

            float currentPriceInDouble = 0;
            try {
                if (fbmMerchantList.get(i) != null && fbmMerchantList.get(i).getPrice() != null && !TextUtils.isEmpty(fbmMerchantList.get(i).getPrice()))
                    currentPriceInDouble = Float.parseFloat(fbmMerchantList.get(i).getPrice());
            } catch (NumberFormatException nfe) {
                Logger.e(nfe);
            }

            if (currentPriceInDouble < priceInDouble) {
                priceInDouble = currentPriceInDouble;
            }

        }


        // With a variant selected, the product's final price also competes, but only when both the
        // regular and final prices are present. A malformed final price here throws, because this
        // parse is not caught.
        if (mvariantDetails != null) {
            String regularPrice = msofthardProductdetail.getPrice().getRegularPrice();
            String specialPrice = msofthardProductdetail.getPrice().getFinalPrice();

            if ((regularPrice != null && !regularPrice.isEmpty()) && (specialPrice != null && !specialPrice.isEmpty())) {
                float currentPriceInDouble = Float.parseFloat(specialPrice);
                if (currentPriceInDouble < priceInDouble) {
                    priceInDouble = currentPriceInDouble;
                }
            }
        }
        lowestPrice = priceInDouble + "";
        return lowestPrice;
    }

    public View getOtherOffersView() {
        return otherOffersView;
    }


    /**
     * True only when the product has a default seller and at least one merchant; every other case
     * returns false.
     */
    public static boolean isOtherOffersAvailable(Context context, SofthardProductdetail softhardProductdetail) {
        boolean isOtherOffersAvailable = false;
        String store = context.getResources().getString(R.string.store);
        if ((softhardProductdetail.getDefaultSeller() != null ? true : false)) {
            if (softhardProductdetail.getFbmMerchants() != null && softhardProductdetail.getFbmMerchants().size() > 0) {
                isOtherOffersAvailable = true;
            } else isOtherOffersAvailable = false;

        }
        return isOtherOffersAvailable;
    }

    @Override
    public void onClick(View view) {
        if (PdpViewBuilder.getInstance() != null) {
            PdpViewBuilder.getInstance().playPauseCarousalVideo();
        }

        displayOtherOffers();

    }

    /**
     * The Bundle built here is not passed on. The dialog receives the same values directly, and
     * context must be a BaseActivity or the cast throws.
     */
    public void displayOtherOffers() {
        Bundle args = new Bundle();
        args.putSerializable("allofferlist", mOtherOffers);
        args.putInt("MerchantCount", fbmMerchantCount);
        args.putString("LowestPrice", lowestPrice);
        args.putString("MainUrl", mainUrl);
        args.putString("Uid", uid);
        args.putString("SellerId", sellerId);
        args.putString("selectedPartNum", selectedItemPartNum);
        args.putString("mapSetting", mapSetting);

        ((BaseActivity) context).showOtherOffersDialog(mOtherOffers, fbmMerchantCount, lowestPrice, mainUrl, uid, sellerId, selectedItemPartNum, mapSetting, otherOffersSelectionCallback);
    }

    /**
     * Derives membership codes from shared preferences. Guests and non-"R" users send "G" and "N".
     * A registered user sends "SC" with both SYWR loyalty and club status, "S" with SYWR only, "C"
     * with club status only, and otherwise "G". lgfMode becomes "Y" when the "MaxFree Active User"
     * flag is "YES".
     */
    private void callOffersTask() {
        String store = context.getResources().getString(R.string.store);
        String zipPostalCode = Util.getZipCode(context);
        String memberType = "G";
        String lgfMode = "N";
        boolean isUserTypeR = false;
        boolean isLoyaltyTypeSYWR = false;
        boolean isLGFMEmber = false;
        boolean isGalleryUser = false;
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        isUserTypeR = mSharedPreference.getString("USER_TYPE", "").equalsIgnoreCase("R") ? true : false;
        if (isUserTypeR) {
            isLGFMEmber = mSharedPreference.getString("MaxFree Active User", "").equalsIgnoreCase("YES") ? true : false;
            if (isLGFMEmber)
                lgfMode = "Y";
            isLoyaltyTypeSYWR = mSharedPreference.getString("LOYALTY_TYPE", "").equalsIgnoreCase("SYWR") ? true : false;
            isGalleryUser = mSharedPreference.getBoolean("craftsmanClubMemberStatus", false);
            if (isLoyaltyTypeSYWR && isGalleryUser) {
                memberType = "SC";
            } else if (isLoyaltyTypeSYWR) {
                memberType = "S";
            } else if (isGalleryUser) {
                memberType = "C";
            }

        }
        // Each call starts a new task. The arguments go in the order uid, store, zip code, member
        // type, lgf mode.
        new OffersTask().execute(uid, store, zipPostalCode, memberType, lgfMode);
    }

    /**
     * Passed to the offers dialog, so a marketplace offer chosen there reaches the implementer.
     */
    public interface IOtherOffersSelectionCallback {
        public void onMarketPlaceOfferSelection(Offer offer);
    }

    /**
     * Shows a modal progress dialog while the request runs and dismisses it on completion or
     * cancellation.
     */
    class OffersTask extends OtherOffersTask {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(OtherOffersViewBuilder.this.context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected void onPostExecute(SALResponseModel responseModel) {
            super.onPostExecute(responseModel);
            dialog.dismiss();
            // Only a 200 response is used; it is cast to OtherOffers. Any other result leaves the
            // row as it was.
            if ((responseModel != null) && (responseModel.getResponseCode() == 200)) {
                mOtherOffers = (OtherOffers) (responseModel);
                // Rebuilds the row with the product and variant stored by setOtherOffers, now
                // including the fetched offers.
                setOtherOffersUX(msofthardProductdetail, mvariantDetails);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dialog.dismiss();
        }
    }


}
