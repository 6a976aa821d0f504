/*
 * One saved card of the member, filled from the payment reply. With getters only, other code can
 * read these values but not change them.
 */
package com.android.sears.corenative.Profile;

import java.io.Serializable;

/**
 * One saved payment card of the member (last digits only).
 */
public class Payment implements Serializable {

    private String paymentMethod;
    private String nameOnCard;
    private String pan;
    private String expirationDate;
    /**
     * Read through getIsPreferredPayment; it stays false unless the reply sets it.
     */
    private boolean isPreferredPayment;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getPan() {
        return pan;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public boolean getIsPreferredPayment() {
        return isPreferredPayment;
    }
}
