/*
 * Holds only the discount number as a string, which is set by reflection or deserialization since
 * it has no setter.
 */
package com.android.sears.corenative.modals.profile;

import java.io.Serializable;

/**
 * The associate discount number.
 */
public class AssociateInfoModal implements Serializable {

    private String associateDiscountNumber;

    public String getAssociateDiscountNumber() {
        return associateDiscountNumber;
    }
}
