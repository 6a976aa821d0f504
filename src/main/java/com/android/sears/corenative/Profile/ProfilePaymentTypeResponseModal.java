/*
 * Response model for the payment fetch; it adds the saved cards to the SAL response fields.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.List;

/**
 * The member's saved payment cards.
 */
public class ProfilePaymentTypeResponseModal extends SALResponseModel {

    /**
     * Stays null unless the parsed reply fills it.
     */
    private List<Payment> payment;

    public List<Payment> getPayment() {
        return payment;
    }
}
