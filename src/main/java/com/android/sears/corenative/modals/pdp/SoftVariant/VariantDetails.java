/*
 * Holds the details of one variant as Gson maps them from a service reply, on top of whatever
 * SALResponseModel declares. No setters are declared, so Gson fills the fields by reflection and
 * callers only read them back through getters. A key absent from the JSON leaves an object field
 * null and the primitive flag false.
 */
package com.android.sears.corenative.modals.pdp.SoftVariant;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.modals.pdp.Offers;
import com.android.sears.corenative.modals.pdp.Seller;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VariantDetails extends SALResponseModel {

    /**
     * Gson builds this list, and the getter hands back that same list rather than a copy, so a
     * caller that changes it changes this object.
     */
    @SerializedName("arrivalMethods")
    private List<String> arrivalMethods;
    @SerializedName("defaultSeller")
    private Seller defaultSeller;
    /**
     * Primitive boolean, so an absent key and an explicit false both read as false.
     */
    @SerializedName("ecoRebatesInd")
    private boolean ecoRebatesInd;
    @SerializedName("itemPartNum")
    private String itemPartNum;
    /**
     * The four map fields are plain strings; nothing here interprets or combines them.
     */
    @SerializedName("mapDisplay")
    private String mapDisplay;
    @SerializedName("mapIndicator")
    private String mapIndicator;
    @SerializedName("mapMessage")
    private String mapMessage;
    @SerializedName("mapPriceStory")
    private String mapPriceStory;
    @SerializedName("offers")
    private Offers offers;
    /**
     * Wrapper Boolean, so null means the key was absent; a caller that unboxes it, as in if
     * (getOnlineOnlyPrice()), throws NullPointerException on null.
     */
    @SerializedName("onlineOnlyPrice")
    private Boolean onlineOnlyPrice;
    @SerializedName("price")
    private NewPriceModel price;
    @SerializedName("specialOfferInd")
    private String specialOfferInd;
    @SerializedName("vendorId")
    private String vendorId;
    @SerializedName("vendorStockNo")
    private String vendorStockNo;
    @SerializedName("zeroFinance")
    private String zeroFinance;

    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public Seller getDefaultSeller() {
        return defaultSeller;
    }

    public String getItemPartNum() {
        return itemPartNum;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public String getMapIndicator() {
        return mapIndicator;
    }

    public String getMapMessage() {
        return mapMessage;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public Offers getOffers() {
        return offers;
    }

    public Boolean getOnlineOnlyPrice() {
        return onlineOnlyPrice;
    }

    public NewPriceModel getPrice() {
        return price;
    }

    public String getSpecialOfferInd() {
        return specialOfferInd;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorStockNo() {
        return vendorStockNo;
    }

    public String getZeroFinance() {
        return zeroFinance;
    }

    public boolean isEcoRebatesInd() {
        return ecoRebatesInd;
    }

}
