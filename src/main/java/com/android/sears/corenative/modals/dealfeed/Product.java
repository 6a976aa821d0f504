/*
 * Holds one deal-feed product as read by Gson: each private String field is filled from the JSON
 * key named in its SerializedName annotation, and plain getters and setters expose it. Every field
 * carries Expose with its defaults, so a Gson built to require that annotation still reads and
 * writes all of them. Nothing is parsed or checked here. Prices, dates, counts and flags stay as
 * the text the feed sent, and an absent key leaves its field null.
 */
package com.android.sears.corenative.modals.dealfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson creates instances through the implicit no-argument one
 * and then sets the fields by reflection.
 */
public class Product {

    /**
     * Gson matches this string exactly and case-sensitively. The Java field can be renamed freely,
     * but changing the annotation string changes the JSON key that is read and written.
     */
    @SerializedName("PID")
    @Expose
    private String PID;
    /**
     * Prices are Strings, so Gson keeps a JSON number such as 19.99 as the text 19.99, and any
     * arithmetic needs the caller to parse it.
     */
    @SerializedName("RegularPrice")
    @Expose
    private String RegularPrice;
    @SerializedName("MainImageUrl")
    @Expose
    private String MainImageUrl;
    @SerializedName("SalePrice")
    @Expose
    private String SalePrice;
    @SerializedName("DescriptionName")
    @Expose
    private String DescriptionName;
    @SerializedName("Link")
    @Expose
    private String Link;
    /**
     * Rating is also text: a feed value of 4.5 arrives as the string 4.5, and a JSON null leaves
     * the field null.
     */
    @SerializedName("Rating")
    @Expose
    private String Rating;
    @SerializedName("Category")
    @Expose
    private String Category;
    @SerializedName("BrandName")
    @Expose
    private String BrandName;
    /**
     * Flag-like keys such as InStock, Doorbuster, FreeShipping and OnlineOnly map to Strings. Gson
     * turns a JSON true into the text true, so callers compare strings rather than test a boolean.
     */
    @SerializedName("InStock")
    @Expose
    private String InStock;
    @SerializedName("SoldBy")
    @Expose
    private String SoldBy;
    @SerializedName("Doorbuster")
    @Expose
    private String Doorbuster;
    @SerializedName("AddToCartLink")
    @Expose
    private String AddToCartLink;
    @SerializedName("Savings")
    @Expose
    private String Savings;
    @SerializedName("MailInRebate")
    @Expose
    private String MailInRebate;
    @SerializedName("FreeShipping")
    @Expose
    private String FreeShipping;
    @SerializedName("FreeDelivery")
    @Expose
    private String FreeDelivery;
    @SerializedName("OnlineOnly")
    @Expose
    private String OnlineOnly;
    @SerializedName("ExtraDescription")
    @Expose
    private String ExtraDescription;
    @SerializedName("MemberPrice")
    @Expose
    private String MemberPrice;
    @SerializedName("BonusMemberMessaging")
    @Expose
    private String BonusMemberMessaging;
    @SerializedName("MapPrice")
    @Expose
    private String MapPrice;
    @SerializedName("Department")
    @Expose
    private String Department;
    @SerializedName("KSR")
    @Expose
    private String KSR;
    /**
     * This key starts with a lower-case letter, and because the match is exact, a feed sending
     * SywLink would leave the field null.
     */
    @SerializedName("sywLink")
    @Expose
    private String sywLink;
    @SerializedName("DealType")
    @Expose
    private String DealType;
    @SerializedName("MappedPriceIndicator")
    @Expose
    private String MappedPriceIndicator;
    /**
     * The key's lower-case i in item must match the feed exactly for this field to be filled.
     */
    @SerializedName("IsMarketPlaceitem")
    @Expose
    private String IsMarketPlaceitem;
    @SerializedName("FlagText")
    @Expose
    private String FlagText;
    @SerializedName("FlagColor")
    @Expose
    private String FlagColor;
    /**
     * The three deal-flash values are stored unparsed, with no date type or time zone applied
     * here.
     */
    @SerializedName("DealFlashStartDate")
    @Expose
    private String DealFlashStartDate;
    @SerializedName("DealFlash")
    @Expose
    private String DealFlash;
    @SerializedName("DealFlashEndDate")
    @Expose
    private String DealFlashEndDate;
    @SerializedName("ItemPNO")
    @Expose
    private String ItemPNO;
    @SerializedName("WebStatus")
    @Expose
    private String WebStatus;
    @SerializedName("NumReview")
    @Expose
    private String NumReview;


    /**
     * 
     * @return
     *     The PID
     */
    public String getPID() {
        // Returns the reference as Gson set it, or null when the feed had no PID key or sent null
        // for it.
        return PID;
    }

    /**
     * 
     * @param PID
     *     The PID
     */
    public void setPID(String PID) {
        // Gson writes fields by reflection and does not call setters while parsing, so any check
        // added here would not apply to parsed objects.
        this.PID = PID;
    }

    /**
     * 
     * @return
     *     The RegularPrice
     */
    public String getRegularPrice() {
        // A feed value of 24.99 comes back as 24.99. Comparing it with getSalePrice needs both
        // parsed first, since string order puts 100.00 before 24.99.
        return RegularPrice;
    }

    /**
     * 
     * @param RegularPrice
     *     The RegularPrice
     */
    public void setRegularPrice(String RegularPrice) {
        this.RegularPrice = RegularPrice;
    }

    /**
     * 
     * @return
     *     The MainImageUrl
     */
    public String getMainImageUrl() {
        // The URL text is returned as sent, and nothing here checks that it is well-formed.
        return MainImageUrl;
    }

    /**
     * 
     * @param MainImageUrl
     *     The MainImageUrl
     */
    public void setMainImageUrl(String MainImageUrl) {
        this.MainImageUrl = MainImageUrl;
    }

    /**
     * 
     * @return
     *     The SalePrice
     */
    public String getSalePrice() {
        // This may be null even when RegularPrice is set, because each key is read on its own.
        return SalePrice;
    }

    /**
     * 
     * @param SalePrice
     *     The SalePrice
     */
    public void setSalePrice(String SalePrice) {
        this.SalePrice = SalePrice;
    }

    /**
     * 
     * @return
     *     The DescriptionName
     */
    public String getDescriptionName() {
        return DescriptionName;
    }

    /**
     * 
     * @param DescriptionName
     *     The DescriptionName
     */
    public void setDescriptionName(String DescriptionName) {
        this.DescriptionName = DescriptionName;
    }

    /**
     * 
     * @return
     *     The Link
     */
    public String getLink() {
        return Link;
    }

    /**
     * 
     * @param Link
     *     The Link
     */
    public void setLink(String Link) {
        this.Link = Link;
    }

    /**
     * 
     * @return
     *     The Rating
     */
    public String getRating() {
        return Rating;
    }

    /**
     * 
     * @param Rating
     *     The Rating
     */
    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    /**
     * 
     * @return
     *     The Category
     */
    public String getCategory() {
        return Category;
    }

    /**
     * 
     * @param Category
     *     The Category
     */
    public void setCategory(String Category) {
        this.Category = Category;
    }

    /**
     * 
     * @return
     *     The BrandName
     */
    public String getBrandName() {
        return BrandName;
    }

    /**
     * 
     * @param BrandName
     *     The BrandName
     */
    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    /**
     * 
     * @return
     *     The InStock
     */
    public String getInStock() {
        // Returns text rather than a boolean: a JSON true arrives as true, false as false, and a
        // missing key as null, so callers should handle all three.
        return InStock;
    }

    /**
     * 
     * @param InStock
     *     The InStock
     */
    public void setInStock(String InStock) {
        // Accepts any string, including null; nothing limits the value to true or false.
        this.InStock = InStock;
    }

    /**
     * 
     * @return
     *     The SoldBy
     */
    public String getSoldBy() {
        return SoldBy;
    }

    /**
     * 
     * @param SoldBy
     *     The SoldBy
     */
    public void setSoldBy(String SoldBy) {
        this.SoldBy = SoldBy;
    }

    /**
     * 
     * @return
     *     The Doorbuster
     */
    public String getDoorbuster() {
        return Doorbuster;
    }

    /**
     * 
     * @param Doorbuster
     *     The Doorbuster
     */
    public void setDoorbuster(String Doorbuster) {
        this.Doorbuster = Doorbuster;
    }

    /**
     * 
     * @return
     *     The AddToCartLink
     */
    public String getAddToCartLink() {
        return AddToCartLink;
    }

    /**
     * 
     * @param AddToCartLink
     *     The AddToCartLink
     */
    public void setAddToCartLink(String AddToCartLink) {
        this.AddToCartLink = AddToCartLink;
    }

    /**
     * 
     * @return
     *     The Savings
     */
    public String getSavings() {
        return Savings;
    }

    /**
     * 
     * @param Savings
     *     The Savings
     */
    public void setSavings(String Savings) {
        this.Savings = Savings;
    }

    /**
     * 
     * @return
     *     The MailInRebate
     */
    public String getMailInRebate() {
        return MailInRebate;
    }

    /**
     * 
     * @param MailInRebate
     *     The MailInRebate
     */
    public void setMailInRebate(String MailInRebate) {
        this.MailInRebate = MailInRebate;
    }

    /**
     * 
     * @return
     *     The FreeShipping
     */
    public String getFreeShipping() {
        // FreeShipping and FreeDelivery come from separate keys, so either, both or neither may be
        // set on one product.
        return FreeShipping;
    }

    /**
     * 
     * @param FreeShipping
     *     The FreeShipping
     */
    public void setFreeShipping(String FreeShipping) {
        this.FreeShipping = FreeShipping;
    }

    /**
     * 
     * @return
     *     The FreeDelivery
     */
    public String getFreeDelivery() {
        return FreeDelivery;
    }

    /**
     * 
     * @param FreeDelivery
     *     The FreeDelivery
     */
    public void setFreeDelivery(String FreeDelivery) {
        this.FreeDelivery = FreeDelivery;
    }

    /**
     * 
     * @return
     *     The OnlineOnly
     */
    public String getOnlineOnly() {
        return OnlineOnly;
    }

    /**
     * 
     * @param OnlineOnly
     *     The OnlineOnly
     */
    public void setOnlineOnly(String OnlineOnly) {
        this.OnlineOnly = OnlineOnly;
    }

    /**
     * 
     * @return
     *     The ExtraDescription
     */
    public String getExtraDescription() {
        return ExtraDescription;
    }

    /**
     * 
     * @param ExtraDescription
     *     The ExtraDescription
     */
    public void setExtraDescription(String ExtraDescription) {
        this.ExtraDescription = ExtraDescription;
    }

    /**
     * 
     * @return
     *     The MemberPrice
     */
    public String getMemberPrice() {
        return MemberPrice;
    }

    /**
     * 
     * @param MemberPrice
     *     The MemberPrice
     */
    public void setMemberPrice(String MemberPrice) {
        this.MemberPrice = MemberPrice;
    }

    /**
     * 
     * @return
     *     The BonusMemberMessaging
     */
    public String getBonusMemberMessaging() {
        return BonusMemberMessaging;
    }

    /**
     * 
     * @param BonusMemberMessaging
     *     The BonusMemberMessaging
     */
    public void setBonusMemberMessaging(String BonusMemberMessaging) {
        this.BonusMemberMessaging = BonusMemberMessaging;
    }

    /**
     * 
     * @return
     *     The MapPrice
     */
    public String getMapPrice() {
        // Each of the four price fields (RegularPrice, SalePrice, MemberPrice and this one) is
        // filled only from its own key, and none is derived from another.
        return MapPrice;
    }

    /**
     * 
     * @param MapPrice
     *     The MapPrice
     */
    public void setMapPrice(String MapPrice) {
        this.MapPrice = MapPrice;
    }

    /**
     * 
     * @return
     *     The Department
     */
    public String getDepartment() {
        return Department;
    }

    /**
     * 
     * @param Department
     *     The Department
     */
    public void setDepartment(String Department) {
        this.Department = Department;
    }

    /**
     * 
     * @return
     *     The KSR
     */
    public String getKSR() {
        return KSR;
    }

    /**
     * 
     * @param KSR
     *     The KSR
     */
    public void setKSR(String KSR) {
        this.KSR = KSR;
    }

    /**
     * 
     * @return
     *     The sywLink
     */
    public String getSywLink() {
        // Reads the field filled from the lower-case sywLink key.
        return sywLink;
    }

    /**
     * 
     * @param sywLink
     *     The sywLink
     */
    public void setSywLink(String sywLink) {
        this.sywLink = sywLink;
    }

    /**
     * 
     * @return
     *     The DealType
     */
    public String getDealType() {
        return DealType;
    }

    /**
     * 
     * @param DealType
     *     The DealType
     */
    public void setDealType(String DealType) {
        this.DealType = DealType;
    }

    /**
     * 
     * @return
     *     The MappedPriceIndicator
     */
    public String getMappedPriceIndicator() {
        return MappedPriceIndicator;
    }

    /**
     * 
     * @param MappedPriceIndicator
     *     The MappedPriceIndicator
     */
    public void setMappedPriceIndicator(String MappedPriceIndicator) {
        this.MappedPriceIndicator = MappedPriceIndicator;
    }

    /**
     * 
     * @return
     *     The IsMarketPlaceitem
     */
    public String getIsMarketPlaceitem() {
        // The getter name keeps the field's spelling, including the lower-case i.
        return IsMarketPlaceitem;
    }

    /**
     * 
     * @param IsMarketPlaceitem
     *     The IsMarketPlaceitem
     */
    public void setIsMarketPlaceitem(String IsMarketPlaceitem) {
        this.IsMarketPlaceitem = IsMarketPlaceitem;
    }

    /**
     * 
     * @return
     *     The FlagText
     */
    public String getFlagText() {
        // FlagText and FlagColor come from separate keys and are not checked against each other,
        // so one may be set without the other.
        return FlagText;
    }

    /**
     * 
     * @param FlagText
     *     The FlagText
     */
    public void setFlagText(String FlagText) {
        this.FlagText = FlagText;
    }

    /**
     * 
     * @return
     *     The FlagColor
     */
    public String getFlagColor() {
        // The value is passed through as text; nothing here parses or validates it.
        return FlagColor;
    }

    /**
     * 
     * @param FlagColor
     *     The FlagColor
     */
    public void setFlagColor(String FlagColor) {
        this.FlagColor = FlagColor;
    }

    /**
     * 
     * @return
     *     The DealFlashStartDate
     */
    public String getDealFlashStartDate() {
        // The start and end values are independent strings. Nothing here checks that the start
        // comes before the end or that DealFlash agrees with them.
        return DealFlashStartDate;
    }

    /**
     * 
     * @param DealFlashStartDate
     *     The DealFlashStartDate
     */
    public void setDealFlashStartDate(String DealFlashStartDate) {
        this.DealFlashStartDate = DealFlashStartDate;
    }

    /**
     * 
     * @return
     *     The DealFlash
     */
    public String getDealFlash() {
        return DealFlash;
    }

    /**
     * 
     * @param DealFlash
     *     The DealFlash
     */
    public void setDealFlash(String DealFlash) {
        this.DealFlash = DealFlash;
    }

    /**
     * 
     * @return
     *     The DealFlashEndDate
     */
    public String getDealFlashEndDate() {
        return DealFlashEndDate;
    }

    /**
     * 
     * @param DealFlashEndDate
     *     The DealFlashEndDate
     */
    public void setDealFlashEndDate(String DealFlashEndDate) {
        // Stores the string as given, with no date format imposed.
        this.DealFlashEndDate = DealFlashEndDate;
    }

    /**
     * 
     * @return
     *     The ItemPNO
     */
    public String getItemPNO() {
        return ItemPNO;
    }

    /**
     * 
     * @param ItemPNO
     *     The ItemPNO
     */
    public void setItemPNO(String ItemPNO) {
        this.ItemPNO = ItemPNO;
    }

    /**
     * 
     * @return
     *     The WebStatus
     */
    public String getWebStatus() {
        return WebStatus;
    }

    /**
     * 
     * @param WebStatus
     *     The WebStatus
     */
    public void setWebStatus(String WebStatus) {
        this.WebStatus = WebStatus;
    }

    /**
     * 
     * @return
     *     The NumReview
     */
    public String getNumReview() {
        // The review count is kept as text: a JSON 12 becomes the string 12, so numeric sorting
        // needs parsing first.
        return NumReview;
    }

    /**
     * 
     * @param numReview
     *     The NumReview
     */
    public void setNumReview(String numReview) {
        // The parameter name is lower-case, so the this qualifier is what sends the value to the
        // NumReview field.
        this.NumReview = numReview;
    }

}
