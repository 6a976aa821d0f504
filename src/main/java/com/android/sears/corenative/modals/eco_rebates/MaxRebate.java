/*
 * Serializable Gson model holding a maximum rebate as a numeric amount plus a units string. It
 * only stores values and has no logic of its own.
 */
package com.android.sears.corenative.modals.eco_rebates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*====================================================================================
Class to store MaxRebate information
====================================================================================*/
public class MaxRebate implements Serializable {

    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("units")
    @Expose
    private String units;

    /**
     *
     * @return
     * The amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     *
     * @param amount
     * The amount
     */
    public void setAmount(Integer amount) {
        // The Integer argument is unboxed and widened to double, so setAmount(25) stores 25.0.
        this.amount = amount;
    }

    /**
     *
     * @return
     * The units
     */
    public String getUnits() {
        return units;
    }

    /**
     *
     * @param units
     * The units
     */
    public void setUnits(String units) {
        this.units = units;
    }

}
