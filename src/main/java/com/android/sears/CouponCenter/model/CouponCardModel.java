/*
 * Extends the shared coupon card with one flag, disableRemove, which only the full constructor
 * sets and isDisableRemove reads.
 */
package com.android.sears.CouponCenter.model;

import com.android.sears.corenative.modals.ui.CouponCardModal;

/**
 * A coupon card of the coupon center: the card of CouponCardModal, plus whether the member may
 * remove a loaded coupon.
 */
public class CouponCardModel extends CouponCardModal {

    /**
     * Stays false unless the full constructor passes true, because the short constructor never
     * assigns it.
     */
    private boolean disableRemove;

    /**
     * Passes every argument except the last to the parent card in the same order, then keeps
     * disableRemove here.
     */
    public CouponCardModel(String title1, String title2, String offerRedeemableStatus, String offerExpiryDate, String offerImage,
                           boolean isSaved, String offerCode, String offerSource, String offerId, String offerUuid,
                           String disclaimer, String description, String barcodeUrl, String CSO, boolean disableLoad,
                           String offerType, String sywrOfferCode, boolean holidayImage, boolean disableRemove) {
        super(title1, title2, offerRedeemableStatus, offerExpiryDate, offerImage, isSaved, offerCode, offerSource, offerId,
                offerUuid, disclaimer, description, barcodeUrl, CSO, disableLoad, offerType, sywrOfferCode, holidayImage);
        this.disableRemove = disableRemove;
    }

    /**
     * Builds a card from the titles, the expiry, one further value and the texts, and leaves
     * disableRemove at false.
     */
    public CouponCardModel(String title1, String title2, String offerExpiryDate, String param,
                           String disclaimer, String description) {
        super(title1, title2, offerExpiryDate, param, disclaimer, description);
    }

    public boolean isDisableRemove() {
        return disableRemove;
    }
}
