/*
 * Models a full product detail reply as Gson maps it, extending GenericProductDetail, and lets the
 * whole object cross Android component boundaries as a Parcelable. Parceling goes through JSON:
 * writeToParcel turns the current fields into one Gson string, and CREATOR parses that string back
 * into a new instance, so writing and reading must stay a single string each. Most fields are read
 * only through getters, and the few setters change state that a later writeToParcel carries along.
 * Keys absent from the JSON leave object fields null and primitive flags false.
 */
package com.android.sears.corenative.modals.pdp;

import android.os.Parcel;
import android.os.Parcelable;
import com.android.sears.corenative.modals.pdp.otheroffers.Condition;
import com.android.sears.corenative.modals.search.DealDisplay;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class SofthardProductdetail extends GenericProductDetail implements Parcelable {

    /**
     * Android finds this field by reflection when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SofthardProductdetail> CREATOR = new Creator<SofthardProductdetail>() {
        @Override
        public SofthardProductdetail createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote; if that string was null, Gson
            // returns null instead of a product.
            return new Gson().fromJson(in.readString(), SofthardProductdetail.class);
        }

        @Override
        public SofthardProductdetail[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, which the caller fills.
            return new SofthardProductdetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors; it carries only a string.
        return 0;
    }

    /** The parcel carries the same JSON that the service sent. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson re-encodes the live fields, including those declared in superclasses, so values
        // changed through the setters below travel with the parcel, while JSON keys that have no
        // matching field are not carried. Static and transient fields are skipped under Gson's
        // defaults.
        dest.writeString(new Gson().toJson(this));
    }

    @SerializedName("arrivalMethods")
    private List<String> arrivalMethods;
    @SerializedName("attributeNames")
    private List<String> attributeNames;
    @SerializedName("collectionPartNum")
    private String collectionPartNum;
    /**
     * Colour swatches are a separate list from swatches below, whose entries carry only part
     * numbers.
     */
    @SerializedName("colorSwatches")
    private List<ColorSwatch> colorSwatches;
    @SerializedName("condition")
    private Condition condition;
    @SerializedName("consumerReportRating")
    private String consumerReportRating;
    @SerializedName("craftsmanClubPrice")
    private String craftsmanClubPrice;
    @SerializedName("crossSellProductList")
    private List<CrossSellProduct> crossSellProductList;
    @SerializedName("dealDisplay")
    private DealDisplay dealDisplay;
    @SerializedName("defaultSeller")
    private Seller defaultSeller;
    @SerializedName("definingAttributes")
    private List<DefiningAttribute> definingAttributes;
    @SerializedName("disclaimer")
    private Disclaimer disclaimer;
    @SerializedName("distributionCenter")
    private String distributionCenter;
    /**
     * The primitive flags here, like ecoRebatesInd, marketPlaceEligible, marketPlaceItemInd and
     * termsAndCondInd, read as false both when the key is false and when it is missing.
     */
    @SerializedName("dodEligibleInd")
    private boolean dodEligibleInd;
    @SerializedName("ecoRebatesInd")
    private boolean ecoRebatesInd;
    @SerializedName("energyGuideURL")
    private String energyGuideURL;
    @SerializedName("fbmMerchants")
    private List<FbmMerchant> fbmMerchants;
    @SerializedName("hierarchies")
    private Hierarchies hierarchies;
    @SerializedName("identity")
    private Identity identity;
    @SerializedName("longDescription")
    private String longDescription;
    /**
     * The JSON key is literally "mModelNum", with the leading m, and its getter is getMModelNum.
     */
    @SerializedName("mModelNum")
    private String mModelNum;
    @SerializedName("mapIndicator")
    private String mapIndicator;
    /**
     * Has a setter but no getter in this class; the value is still written into the parcel JSON.
     */
    @SerializedName("marketPlaceEligible")
    private boolean marketPlaceEligible;
    @SerializedName("marketPlaceItemInd")
    private boolean marketPlaceItemInd;
    @SerializedName("mfgPartNum")
    private String mfgPartNum;
    /**
     * Counts, ratings and member prices arrive as text: for "4.5", Double.parseDouble gives 4.5,
     * but a missing key gives null and parseDouble(null) throws NullPointerException, so callers
     * check for null first.
     */
    @SerializedName("numReview")
    private String numReview;
    @SerializedName("offers")
    private Offers offers;
    @SerializedName("onlineOnlyPrice")
    private Boolean onlineOnlyPrice;
    /**
     * Wrapper Boolean like onlineOnlyPrice: null marks an absent key, and unboxing null throws
     * NullPointerException.
     */
    @SerializedName("preSellInd")
    private Boolean preSellInd;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("preSellReleaseDate")
    private String preSellReleaseDate;
    /**
     * The element type is Object, so Gson picks a generic type for each JSON value: an object
     * becomes a map, an array a list, text a String and a number a Double, so 3 reads back as 3.0.
     */
    @SerializedName("productHighlights")
    private ArrayList<Object> productHighlights;
    @SerializedName("productVariant")
    private String productVariant;
    @SerializedName("protectionAgreement")
    private ProtectionAgreement protectionAgreement;
    @SerializedName("rating")
    private String rating;
    @SerializedName("seoUrl")
    private String seoUrl;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("specialOffer")
    private SpecialOffer specialOffer;
    @SerializedName("specification")
    private List<Specification> specification;
    @SerializedName("subscrptnElig")
    private String subscrptnElig;
    @SerializedName("swatches")
    private List<Swatch> swatches;
    @SerializedName("sywrccMemberPrice")
    private String sywrccMemberPrice;
    @SerializedName("termsAndCondInd")
    private boolean termsAndCondInd;
    /**
     * Each UId pairs a uId with an offerId and its defining attribute values, and it parcels
     * itself through JSON in the same way.
     */
    @SerializedName("uIds")
    private List<UId> uIds;
    /**
     * Like marketPlaceEligible, it can be set but has no getter here; it survives parceling
     * through the JSON.
     */
    @SerializedName("vendorId")
    private String vendorId;
    @SerializedName("vendorStockNo")
    private String vendorStockNo;
    @SerializedName("viewOnlyInd")
    private String viewOnlyInd;
    @SerializedName("zeroFinance")
    private String zeroFinance;

    /**
     * Getters return the references Gson created rather than copies, so a caller that edits a
     * returned list edits this product.
     */
    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public List<String> getAttributeNames() {
        return attributeNames;
    }

    public String getCollectionPartNum() {
        return collectionPartNum;
    }

    public List<ColorSwatch> getColorSwatches() {
        return colorSwatches;
    }

    public Condition getCondition() {
        return condition;
    }

    public String getConsumerReportRating() {
        return consumerReportRating;
    }

    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    public List<CrossSellProduct> getCrossSellProductList() {
        return crossSellProductList;
    }

    public DealDisplay getDealDisplay() {
        return dealDisplay;
    }

    public Seller getDefaultSeller() {
        return defaultSeller;
    }

    public List<DefiningAttribute> getDefiningAttributes() {
        return definingAttributes;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public String getDistributionCenter() {
        return distributionCenter;
    }

    public String getEnergyGuideURL() {
        return energyGuideURL;
    }

    public List<FbmMerchant> getFbmMerchants() {
        return fbmMerchants;
    }

    public Hierarchies getHierarchies() {
        return hierarchies;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getMModelNum() {
        return mModelNum;
    }

    public String getMapIndicator() {
        return mapIndicator;
    }

    public boolean getMarketPlaceItemInd() {
        return marketPlaceItemInd;
    }

    public String getMfgPartNum() {
        return mfgPartNum;
    }

    public String getNumReview() {
        return numReview;
    }

    public Offers getOffers() {
        return offers;
    }

    public Boolean getOnlineOnlyPrice() {
        return onlineOnlyPrice;
    }

    public Boolean getPreSellInd() {
        return preSellInd;
    }

    public String getPreSellReleaseDate() {
        return preSellReleaseDate;
    }

    public ArrayList<Object> getProductHighlights() {
        return productHighlights;
    }

    public String getProductVariant() {
        return productVariant;
    }

    public ProtectionAgreement getProtectionAgreement() {
        return protectionAgreement;
    }

    public String getRating() {
        return rating;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public SpecialOffer getSpecialOffer() {
        return specialOffer;
    }

    public List<Specification> getSpecification() {
        return specification;
    }

    public String getSubscrptnElig() {
        return subscrptnElig;
    }

    public List<Swatch> getSwatches() {
        return swatches;
    }

    public String getSywrccMemberPrice() {
        return sywrccMemberPrice;
    }

    public List<UId> getUIds() {
        return uIds;
    }

    public String getVendorStockNo() {
        return vendorStockNo;
    }

    public String getViewOnlyInd() {
        return viewOnlyInd;
    }

    public String getZeroFinance() {
        return zeroFinance;
    }

    public boolean isDodEligibleInd() {
        return dodEligibleInd;
    }

    public boolean isEcoRebatesInd() {
        return ecoRebatesInd;
    }

    public boolean isTermsAndCondInd() {
        return termsAndCondInd;
    }

    /**
     * Setters store references as given, with no null checks; a null list passed to setUIds
     * replaces the old one and drops out of the parcel JSON, since Gson omits null fields by
     * default.
     */
    public void setDefaultSeller(Seller value) {
        this.defaultSeller = value;
    }

    public void setEcoRebatesInd(boolean value) {
        this.ecoRebatesInd = value;
    }

    public void setMarketPlaceEligible(boolean value) {
        this.marketPlaceEligible = value;
    }

    public void setMarketPlaceItemInd(boolean value) {
        this.marketPlaceItemInd = value;
    }

    public void setUIds(List<UId> value) {
        this.uIds = value;
    }

    public void setVendorId(String value) {
        this.vendorId = value;
    }

    public void setVendorStockNo(String value) {
        this.vendorStockNo = value;
    }

}
