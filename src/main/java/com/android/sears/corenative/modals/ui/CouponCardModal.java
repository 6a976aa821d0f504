/*
 * Holds what one coupon card shows. The full constructor fills every field. The short one sets
 * only the titles, expiry, extra string, disclaimer and description, leaving the other strings
 * null and the flags false. Only the description, the barcode URL and the holiday flag can change
 * after construction.
 */
package com.android.sears.corenative.modals.ui;

public class CouponCardModal {
    private boolean isSaved;
    private String title1;
    private String title2;
    private String offerRedeemableStatus;
    private String offerExpiryDate;
    private String offerImage;
    private String offerCode;
    private String offerSource;
    private String offerId;
    /**
     * Set from the CSO argument of the full constructor or the param argument of the short one.
     */
    private String extraString;
    private String offerUuid;
    private String disclaimer;
    private String description;
    private String barcodeUrl;
    private boolean disableLoad;
    private String offerType;
    private boolean holidayImage;
    /**
     * Set from sywrOfferCode and returned by getSywOfferCode.
     */
    private String sywrCode;

    /**
     * Argument order differs from field order: isSaved comes sixth, CSO is stored as extraString,
     * and sywrOfferCode precedes holidayImage. With so many String parameters, swapped arguments
     * still compile.
     */
    public CouponCardModal(String title1, String title2, String offerRedeemableStatus, String offerExpiryDate,String offerImage,
                           boolean isSaved, String offerCode, String offerSource, String offerId, String offerUuid,
                           String disclaimer, String description, String barcodeUrl, String CSO, boolean disableLoad, String offerType, String sywrOfferCode ,boolean holidayImage) {
        this.title1 = title1;
        this.title2 = title2;
        this.offerRedeemableStatus = offerRedeemableStatus;
        this.offerExpiryDate = offerExpiryDate;
        this.offerImage = offerImage;
        this.isSaved = isSaved;
        this.offerCode = offerCode;
        this.offerSource = offerSource;
        this.offerId = offerId;
        this.offerUuid = offerUuid;
        this.disclaimer = disclaimer;
        this.description = description;
        this.barcodeUrl = barcodeUrl;
        this.extraString = CSO;
        this.disableLoad = disableLoad;
        this.offerType = offerType;
        this.sywrCode = sywrOfferCode;
        this.holidayImage = holidayImage;
    }

    /**
     * Leaves isSaved, disableLoad and holidayImage false, and the offer id, UUID, image, code,
     * source, type, barcode and SYWR code null.
     */
    public CouponCardModal(String title1, String title2,String offerExpiryDate, String param,
                           String disclaimer, String description) {
        this.title1 = title1;
        this.title2 = title2;
        this.offerExpiryDate = offerExpiryDate;
        this.extraString = param;
        this.disclaimer = disclaimer;
        this.description = description;
        disableLoad = disableLoad;

    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getOfferRedeemableStatus() {
        return offerRedeemableStatus;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public boolean isSaved() {
        return isSaved;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public String getOfferId() {
        return offerId;
    }
    public String getOfferUuid() {
        return offerUuid;
    }
    public String getExtraString() {
        return extraString;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    public boolean isDisableLoad() {
        return disableLoad;
    }

    public String getOfferType() {
        return offerType;
    }

    /**
     * Returns the sywrCode field under a different name.
     */
    public String getSywOfferCode() {
        return sywrCode;
    }

    public void setHolidayImage(boolean holidayImage){
        this.holidayImage = holidayImage;
    }

    public boolean getHolidayImage (){
        return holidayImage;
    }

}
